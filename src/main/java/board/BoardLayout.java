/*
 * Computes the geometry of a horizontal strip of square items that ends in a square at the right
 * edge of bounds, with the strip shifted sideways by the model's offset. Every size derives from
 * minDimension, the shorter side of bounds. innerSize is that side divided by aspectRatio and gap
 * is what remains, so bounds 80 high and 400 wide give items 60 wide with a gap of 20. bounds
 * starts empty and must be replaced through setBounds before results mean anything. maxOffset is a
 * plain field set from outside, while minOffset is recomputed on every call.
 */
package board;

import android.graphics.Path;
import android.graphics.RectF;

public class BoardLayout {
    public static final double aspectRatio = 1.3333333333333333d;
    public final boolean fitsWidth;
    /**
     * Upper scroll limit: nothing in this class assigns it, so it reads 0 until a caller sets it.
     */
    public float maxOffset;
    public final BoardModel model;
    public RectF bounds = new RectF();

    public BoardLayout(BoardModel model) {
        this.model = model;
        // Evaluated once, against the empty bounds present at construction; isFitsWidth and
        // minOffset compare against the current bounds instead.
        this.fitsWidth = contentWidth() < this.bounds.width();
    }

    /** Builds a rounded-rectangle outline over the right-aligned part of the bounds. */
    public final Path createPath(float shift) {
        RectF shifted = shiftedBounds(shift);
        // A shift too small to cover the corner square is widened to that square, so the outline
        // is never narrower than one full square.
        if (shifted.width() < minDimension()) {
            shifted = cornerSquare();
        }
        // Half the shorter side gives fully rounded ends: an 80 by 320 rect gets radius 40, a
        // straight top and bottom of 240 and vertical edges of zero length.
        float radius = Math.min(shifted.height(), shifted.width()) / 2.0f;
        Path path = new Path();
        float width = shifted.width();
        float diameter = 2.0f * radius;
        float lineWidth = width - diameter;
        float lineHeight = shifted.height() - diameter;
        // The outline starts on the right edge one radius below the top, curves into the top, runs
        // left, goes down the left side, comes back along the bottom and rises to the start; each
        // relative line covers only the part of a side the corners leave.
        path.moveTo(shifted.right, shifted.top + radius);
        path.rQuadTo(0.0f, -radius, -radius, -radius);
        path.rLineTo(-lineWidth, 0.0f);
        path.rQuadTo(-radius, 0.0f, -radius, radius);
        path.rLineTo(0.0f, lineHeight);
        path.rQuadTo(0.0f, radius, radius, radius);
        path.rLineTo(lineWidth, 0.0f);
        path.rQuadTo(radius, 0.0f, radius, -radius);
        path.rLineTo(0.0f, -lineHeight);
        path.close();
        return path;
    }

    public final RectF shiftedBounds(float shift) {
        // shift is a fraction of visibleWidth measured leftward from the right edge: with a
        // visible width of 320, 0.5 spans from right-160 to right, and 1.0 covers the whole
        // visible strip.
        return new RectF(this.bounds.right - scaledBy(shift), this.bounds.top, this.bounds.right, this.bounds.bottom);
    }

    /** Horizontal center of the item at the given index, measured from the start of the strip. */
    public final float itemCenter(int index) {
        int size = itemSize();
        float spacing = gap();
        float width = size;
        // Each slot is one item plus one gap, and the item sits half a gap in: with 60 and 20,
        // index 2 gives 2*80 + 30 + 10 = 200.
        return index * (spacing + width) + width / 2.0f + spacing / 2.0f;
    }

    /** Returns null when the item lies outside the visible strip. */
    public final RectF itemBounds(int index) {
        float len = itemSize() + gap();
        // Content starts at the left of trailingBounds and moves with the offset: with left 0,
        // width 400, visible width 320, offset 0 and sizes 60/20, index 1 sits at 80 + 80 = 160.
        float position = this.model.getOffset() + trailingBounds().left + (index * len);
        // Items that start right of the corner square's left edge are culled, and so are items
        // whose whole slot ends left of bounds.
        if (position > cornerSquare().left || position < this.bounds.left - len) {
            return null;
        }
        float half = gap() / 2.0f;
        // Inset by half a gap on both axes, so index 1 above spans 170 to 230 across and top+10 to
        // top+70 down.
        return new RectF(position + half, this.bounds.top + half, position + itemSize() + half, this.bounds.top + itemSize() + half);
    }

    public final RectF thumbBounds() {
        // A square of innerSize centered in the corner square; innerSize / 2 is integer division,
        // so an innerSize of 61 yields a square 60 wide.
        return new RectF(cornerSquare().centerX() - (innerSize() / 2), cornerSquare().centerY() - (innerSize() / 2), (innerSize() / 2) + cornerSquare().centerX(), (innerSize() / 2) + cornerSquare().centerY());
    }

    public final RectF cornerSquare() {
        return new RectF(this.bounds.right - minDimension(), this.bounds.top, this.bounds.right, this.bounds.top + minDimension());
    }

    public final boolean isWithinRange() {
        // Both limits are exclusive, so an offset exactly at either one counts as out of range.
        return this.model.getOffset() > minOffset() && this.model.getOffset() < this.maxOffset;
    }

    public final float freeSpace() {
        // Room left for items once the corner square and one gap are taken off the visible width:
        // 400 - 80 - 20 = 300 in a 400-wide bounds.
        return (visibleWidth() - minDimension()) - gap();
    }

    public final boolean isFitsWidth() {
        return contentWidth() < this.bounds.width();
    }

    public final float itemsWidth() {
        int size = this.model.getItems().size();
        // Items plus the gaps between them: 3 items of 60 with a gap of 20 give 220, and an empty
        // list gives -gap because size - 1 is -1.
        return ((float) size * itemSize()) + ((size - 1) * gap());
    }

    public final RectF trailingBounds() {
        return new RectF(this.bounds.right - visibleWidth(), this.bounds.top, this.bounds.right, this.bounds.bottom);
    }

    public final float minDimension() {
        return Math.min(this.bounds.width(), this.bounds.height());
    }

    public final int innerSize() {
        // The int cast truncates, so a minDimension of 80 gives 60.
        return (int) (((double) minDimension()) / aspectRatio);
    }

    public final float contentWidth() {
        // Full strip length is the items, one gap and the corner square: 220 + 20 + 80 = 320 for
        // three items in bounds 80 high.
        return itemsWidth() + gap() + minDimension();
    }

    public final int itemSize() {
        return innerSize();
    }

    public final float scaledBy(float scale) {
        return visibleWidth() * scale;
    }

    public final float visibleWidth() {
        // Capped at the bounds width, so six items (contentWidth 560) in bounds 400 wide give 400.
        return Math.min(contentWidth(), this.bounds.width());
    }

    public final float getMaxOffset() {
        return this.maxOffset;
    }

    public final float minOffset() {
        // Zero when everything fits; otherwise negative by the overflow, e.g. six items give 300 -
        // 460 = -160.
        return isFitsWidth() ? 0.0f : freeSpace() - itemsWidth();
    }

    public final float gap() {
        return minDimension() - innerSize();
    }

    public final float quarterSpan() {
        // Three eighths of itemSize, 22.5 for 60; eighthSpan below is half of that.
        return (itemSize()) / 4.0f * 3.0f / 2.0f;
    }

    public final float eighthSpan() {
        return (itemSize()) / 8.0f * 3.0f / 2.0f;
    }

    public final Path fullPath() {
        return createPath(1.0f);
    }

    public final RectF getBounds() {
        return this.bounds;
    }

    public final void setBounds(RectF rectF) {
        this.bounds = rectF;
    }

    public final float clampedOffset() {
        float offset = this.model.getOffset();
        // The upper limit is tested first, so if minOffset ever exceeds maxOffset, an offset above
        // maxOffset still returns maxOffset.
        if (offset > this.maxOffset) {
            return this.maxOffset;
        }
        if (this.model.getOffset() < minOffset()) {
            return minOffset();
        }
        return this.model.getOffset();
    }

    public final float halfWidth() {
        return itemSize() / 2.0f;
    }
}
