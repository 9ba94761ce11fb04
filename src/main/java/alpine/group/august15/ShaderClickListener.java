package alpine.group.august15;

import android.graphics.Point;
import android.view.View;

import textstyle.ShaderProvider;

/**
 * Builds a ShaderProvider for the text view's current size and applies one of three shaders at
 * random.
 */
class ShaderClickListener implements View.OnClickListener {

	final PositionActivity.PositionHolder holder;
	ShaderClickListener(PositionActivity.PositionHolder holder)
	{
		this.holder=holder;
	}
	@Override
	public void onClick(View v) {

		PositionActivity container = holder.owner;

		container.pendingHeight = container.textView.getWidth();
		container.pendingWidth = container.textView.getHeight();
		
		// The Point is (text width, text height), because pendingHeight holds the width here and
		// pendingWidth the height.
		Point bounds = new Point(container.pendingHeight,
				container.pendingWidth);
		holder.owner.styleHolder = new ShaderProvider(holder.hostActivity, bounds);
		// pick one of three shader styles at random
		int rnd = container.random.nextInt(3);

		if (rnd == 0) {
			container.textShader = holder.owner.styleHolder.linearShader();
		}

		else if (rnd == 1) {
			container.textShader = holder.owner.styleHolder.radialShader();
		} else {
			container.textShader = holder.owner.styleHolder.sweepShader();
		}
		// The shader stays on the view's own Paint until a later click replaces it.
		container.textView.setText(container.typedText);

		container.textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		container.textView.getPaint().setShader(container.textShader);

	}

}
