/*
 * Wraps a list of integers kept in the approaches column and takes its equality and hashing from
 * that list. The field is final, but the list's contents can still be changed.
 */
package app.db.pushups;

import i.q.c.h_2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class Approaches {

    public final ArrayList<Integer> list;

    public final ArrayList<Integer> getList() {
        return this.list;
    }

    public Approaches(ArrayList<Integer> list) {
        h_2.e(list, "list");
        this.list = list;
    }

    // Default-arguments constructor: bit 1 of mask selects an empty list
    public Approaches(ArrayList list, int mask, DefaultConstructorMarker marker) {
        // With bit 1 set, the list argument is ignored and a new empty list with initial capacity
        // 5 is used.
        this((mask & 1) != 0 ? new ArrayList(5) : list);
    }

    public Approaches() {
        this((ArrayList) null, 1, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Approaches) {
                Approaches approaches = (Approaches) other;
                if (h_2.a(this.list, approaches.list)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        ArrayList<Integer> list = this.list;
        // Uses the list's own hash, so an empty list gives 1 and [10, 12] gives (31*1+10)*31+12 =
        // 1283. Changing the contents changes the hash.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Approaches(list=" + this.list + ")";
    }
}
