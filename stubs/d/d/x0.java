// Stand-in for Realm's generated MusicModel proxy interface (shrunk name d.d.x0): the getter MusicModel overrides.
package d.d;

public interface x0 {
    String realmGet$title();
}
