// Stand-in for Firestore's parsed set data (minified name w0) (for this project's build under
// Robolectric): the fields, the field mask (null for a full overwrite) and the transforms.
package g.b.d.e.b;

import g.b.d.e.d.m;
import g.b.d.e.d.r.c;
import g.b.d.e.d.r.d_2;

import java.util.List;

public final class w0 {
    public final m a;
    public final c b;
    public final List<d_2> c;

    public w0(m data, c mask, List<d_2> transforms) {
        this.a = data;
        this.b = mask;
        this.c = transforms;
    }
}
