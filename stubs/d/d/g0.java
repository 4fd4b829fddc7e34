// Stand-in for Realm's RealmList (shrunk name d.d.g0): a plain list held by a model field.
package d.d;

import java.util.ArrayList;

public class g0<E> extends ArrayList<E> {
}
