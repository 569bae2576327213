package annotation;

/** Marks a class; it carries no values and does nothing at run time. */
public @interface Marker {
}
