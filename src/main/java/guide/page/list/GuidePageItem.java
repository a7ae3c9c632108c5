/*
 * Holds one guide row: whether to show a position number, a label, optional content text and an
 * optional drawable id, with value equality and a hash over all four fields.
 */
package guide.page.list;

import i.q.c.h_2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GuidePageItem {
    public String content;
    public String label;
    public boolean showCount;
    public int srcImage;

    public GuidePageItem(boolean showCount, String label, String content, int srcImage) {
        h_2.e(label, "label");
        h_2.e(content, "content");
        this.showCount = showCount;
        this.label = label;
        this.content = content;
        this.srcImage = srcImage;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean getShowCount() {
        return this.showCount;
    }

    public final int getSrcImage() {
        return this.srcImage;
    }

    /**
     * Mask bits replace arguments with defaults: 1 gives showCount false, 2 an empty label, 4
     * empty content, 8 image 0. With mask 12 a call keeps showCount and label but sets content to
     * "" and the image to 0.
     */
    public GuidePageItem(boolean showCount, String label, String content, int srcImage, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : showCount, (mask & 2) != 0 ? "" : label, (mask & 4) != 0 ? "" : content, (mask & 8) != 0 ? 0 : srcImage);
    }

    public GuidePageItem() {
        // Mask 15 sets all four bits, so this gives false, "", "", 0 whatever the arguments
        // passed.
        this(false, null, null, 0, 15, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GuidePageItem) {
                GuidePageItem guidePageItem = (GuidePageItem) obj;
                if (this.showCount == guidePageItem.showCount && h_2.a(this.label, guidePageItem.label) && h_2.a(this.content, guidePageItem.content) && this.srcImage == guidePageItem.srcImage) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in order with factor 31, counting a null string as 0; for showCount
        // true, null label and content and image 0 it gives ((31 + 0) * 31 + 0) * 31 + 0 = 29791.
        int result = (this.showCount ? 1 : 0) * 31;
        String label = this.label;
        int contentHash = 0;
        int hashCode = (result + (label != null ? label.hashCode() : 0)) * 31;
        String content = this.content;
        if (content != null) {
            contentHash = content.hashCode();
        }
        return ((hashCode + contentHash) * 31) + this.srcImage;
    }

    @Override
    public String toString() {
        return "ItemGuidePage(showCount=" + this.showCount + ", label=" + this.label + ", content=" + this.content + ", srcImage=" + this.srcImage + ")";
    }
}
