package providers;

/** Stand-in for Firebase's component provider type (not served here). */
public interface ServiceProvider<T> {
}
