/*
 * Describes one approach cell: its number, whether it is the current one and whether it is active,
 * with value equality and a hash over those three fields; active is the only field with a setter.
 */
package workout.approaches;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApproachItem {

    public int approach;
    public boolean current;
    public boolean active;

    public ApproachItem(int approach, boolean current, boolean active) {
        this.approach = approach;
        this.current = current;
        this.active = active;
    }

    public ApproachItem(int approach, boolean current, boolean active, int mask, DefaultConstructorMarker marker) {
        // Mask bits pick defaults: 1 makes approach 0, 2 makes current false, 4 makes active true.
        // The no-argument constructor passes 7, so it yields approach 0, current false and active
        // true even though it passes false for active.
        this((mask & 1) != 0 ? 0 : approach, (mask & 2) != 0 ? false : current, (mask & 4) != 0 ? true : active);
    }

    public final boolean getActive() {
        return this.active;
    }

    public final int getApproach() {
        return this.approach;
    }

    public final boolean getCurrent() {
        return this.current;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public ApproachItem() {
        this(0, false, false, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ApproachItem) {
                ApproachItem approachItem = (ApproachItem) obj;
                if (this.approach == approachItem.approach && this.current == approachItem.current && this.active == approachItem.active) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For approach 3, current true and active false: 3 * 31 = 93, (93 + 1) * 31 = 2914, then
        // 2914 + 0 = 2914.
        int result = this.approach * 31;
        boolean current = this.current;
        int withCurrent = (result + (current ? 1 : 0)) * 31;
        boolean active = this.active;
        return withCurrent + (active ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ItemApproaches(approach=" + this.approach + ", current=" + this.current + ", active=" + this.active + ")";
    }
}
