package alpine.group.august15;

import android.view.View;
import android.widget.AdapterView;

import textstyle.FontStyles;

/**
 * Applies the typeface picked in the list to the owner's text view. Positions 0 to 10 map
 * one-to-one to FontStyles.fontStyle0 to fontStyle10.
 */
class TypefaceSelectListener implements AdapterView.OnItemSelectedListener {

	final PositionActivity.PositionHolder holder;

	TypefaceSelectListener(PositionActivity.PositionHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Any other position leaves the current typeface as it is, so a new list entry needs its
		// own branch here.
		if (position == 0) {

			holder.owner.textView.setTypeface(FontStyles
					.fontStyle0(holder.hostActivity));
		}

		else if (position == 1) {
			holder.owner.textView.setTypeface(FontStyles
					.fontStyle1(holder.hostActivity));
		}

		else if (position == 2) {
			holder.owner.textView.setTypeface(FontStyles
					.fontStyle2(holder.hostActivity));
		}
		else if (position == 3) {

			holder.owner.textView.setTypeface(FontStyles
					.fontStyle3(holder.hostActivity));
		} else if (position == 4) {

			holder.owner.textView.setTypeface(FontStyles
					.fontStyle4(holder.hostActivity));
		}

		else if (position == 5) {

			holder.owner.textView.setTypeface(FontStyles
					.fontStyle5(holder.hostActivity));
		} else if (position == 6) {

			holder.owner.textView.setTypeface(FontStyles
					.fontStyle6(holder.hostActivity));
		} else if (position == 7) {

			holder.owner.textView.setTypeface(FontStyles
					.fontStyle7(holder.hostActivity));
		} else if (position == 8) {

			holder.owner.textView.setTypeface(FontStyles
					.fontStyle8(holder.hostActivity));
		} else if (position == 9) {

			holder.owner.textView.setTypeface(FontStyles
					.fontStyle9(holder.hostActivity));
		} else if (position == 10) {

			holder.owner.textView.setTypeface(FontStyles
					.fontStyle10(holder.hostActivity));
		}

	}

	/**
	 * Clearing the selection keeps the last typeface applied.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
