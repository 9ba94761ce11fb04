/*
 * Copies the slider position into holder.fontSize and applies it as the text size of the owner's
 * text view, whether the change comes from the user or from code.
 */
package alpine.group.august15;

import android.widget.SeekBar;

class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener{

	final PositionActivity.TextEditDialog holder;
	TextSizeSeekListener(PositionActivity.TextEditDialog holder){
		
		this.holder = holder;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		holder.fontSize = progress;
		holder.owner.txtTxt.setTextSize(holder.fontSize);
	}
	
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	} 
	
}
