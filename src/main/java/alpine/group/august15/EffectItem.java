/*
 * Pair read by PhotoFilterAdapter's bind: label becomes the tile's text and drawableId its image.
 */
package alpine.group.august15;

/**
 * One tile of the effect strip: the filter's label and the drawable shown above it.
 */
public class EffectItem {
    final String label;
    final int drawableId;

    public EffectItem(String label, int drawableId) {
        this.label = label;
        this.drawableId = drawableId;
    }
}
