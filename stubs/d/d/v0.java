// Stand-in for Realm's generated AuthorModel proxy interface (shrunk name d.d.v0): the getters AuthorModel overrides.
package d.d;

public interface v0 {
    String realmGet$name();

    String realmGet$url();
}
