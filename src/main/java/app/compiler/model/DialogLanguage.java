/*
 * Mutable pair of a drawable resource id and a language name; the constructor sets both public
 * fields.
 */
package app.compiler.model;

/**
 * One cell of the language picker: the language's icon and its stored name.
 */
public final class DialogLanguage {
    public int logo;
    public String name;

    public DialogLanguage(int logo, String name) {
        this.logo = logo;
        this.name = name;
    }
}
