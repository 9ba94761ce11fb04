package alpine.group.august15;

import android.graphics.Point;
import android.view.View;

import editor.ShaderProvider;

/**
 * Builds a ShaderProvider for the text view's current size and applies one of three shaders at
 * random.
 */
class ShaderClickListener implements View.OnClickListener {

	final PositionActivity.TextEditDialog holder;
	ShaderClickListener(PositionActivity.TextEditDialog holder)
	{
		this.holder=holder;
	}
	@Override
	public void onClick(View v) {

		PositionActivity container = holder.owner;

		container.pendingHeight = container.txtTxt.getWidth();
		container.pendingWidth = container.txtTxt.getHeight();
		
		// The Point is (text width, text height), because pendingHeight holds the width here and
		// pendingWidth the height.
		Point bounds = new Point(container.pendingHeight,
				container.pendingWidth);
		holder.owner.styleHolder = new ShaderProvider(holder.activity, bounds);
		// pick one of three shader styles at random
		int rnd = container.rand.nextInt(3);

		if (rnd == 0) {
			container.shader = holder.owner.styleHolder.linearShader();
		}

		else if (rnd == 1) {
			container.shader = holder.owner.styleHolder.radialShader();
		} else {
			container.shader = holder.owner.styleHolder.sweepShader();
		}
		// The shader stays on the view's own Paint until a later click replaces it.
		container.txtTxt.setText(container.strText);

		container.txtTxt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		container.txtTxt.getPaint().setShader(container.shader);

	}

}
