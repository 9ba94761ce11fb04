/*
 * Sets or clears an emboss mask filter on the text paint of the dialog owner's text view, based on
 * which radio button in the group is checked.
 */
package alpine.group.august15;

import android.graphics.EmbossMaskFilter;
import android.widget.RadioGroup;

class EmbossCheckListener implements RadioGroup.OnCheckedChangeListener{

	EmbossCheckListener(PositionActivity.TextEditDialog holder)
	{
		this.holder = holder;
	}
	
	final PositionActivity.TextEditDialog holder;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		EmbossMaskFilter mask = null;
		if(checkedId == R.id.radioButton3)
		{
			holder.owner.txtTxt.getPaint().setMaskFilter(null);
		}
		else if(checkedId == R.id.radioButton2)
		{
			mask = new EmbossMaskFilter(new float[] { 1, 5, 1 }, 0.8f,
					8, 7);
		}
		else if(checkedId == R.id.radioButton1)
		{
			mask = new EmbossMaskFilter(new float[] { 0, -1, 0.5f }, 0.8f,
					13, 7);
		}
		
		// Only a newly built filter is applied here: radioButton3 already cleared the filter
		// above, and an id matching no branch leaves the paint unchanged.
		if(mask!=null)holder.owner.txtTxt.getPaint().setMaskFilter(mask);
	}

	
}
