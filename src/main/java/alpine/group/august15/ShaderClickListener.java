/*
 * Applies a randomly chosen gradient shader to the owner's text paint. A ShaderProvider builds the
 * shader, sized to the text view's current width and height.
 */
package alpine.group.august15;

import android.graphics.Point;
import android.view.View;

import editor.ShaderProvider;

class ShaderClickListener implements View.OnClickListener {

	final PositionActivity.TextEditDialog holder;
	ShaderClickListener(PositionActivity.TextEditDialog holder)
	{
		this.holder=holder;
	}
	@Override
	public void onClick(View v) {

		PositionActivity container = holder.owner;

		// The size is read from the laid-out view on every click and also stored on the owner.
		// Before the view is laid out, both values are 0.
		container.textWidth = container.txtTxt.getWidth();
		container.textHeight = container.txtTxt.getHeight();
		
		Point bounds = new Point(container.textWidth,
				container.textHeight);
		holder.owner.styleHolder = new ShaderProvider(holder.activity, bounds);
		// pick one of three shader styles at random
		int rnd = container.rand.nextInt(3);

		// The three branches cover every value that nextInt(3) can return.
		if (rnd == 0) {
			container.shader = holder.owner.styleHolder.linearShader();
		}

		else if (rnd == 1) {
			container.shader = holder.owner.styleHolder.radialShader();
		} else {
			container.shader = holder.owner.styleHolder.sweepShader();
		}
		container.txtTxt.setText(container.strText);

		container.txtTxt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		container.txtTxt.getPaint().setShader(container.shader);

	}

}
