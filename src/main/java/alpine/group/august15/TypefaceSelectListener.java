/*
 * Sets the typeface of the owner's text view from the picked list position, loading each font
 * through FontStyles with the dialog's activity.
 */
package alpine.group.august15;

import android.view.View;
import android.widget.AdapterView;

import editor.FontStyles;

/**
 * Applies the typeface picked in the list to the owner's text view. Positions 0 to 10 map
 * one-to-one to FontStyles.getFont1 to getFont11.
 */
class TypefaceSelectListener implements AdapterView.OnItemSelectedListener {

	/**
	 * Gives access to both the owner's text view and the activity that the font loaders need.
	 */
	final PositionActivity.TextEditDialog holder;

	TypefaceSelectListener(PositionActivity.TextEditDialog holder) {
		this.holder = holder;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// A position above 10 matches no branch and leaves the current typeface in place.
		if (position == 0) {

			holder.owner.txtTxt.setTypeface(FontStyles
					.getFont1(holder.activity));
		}

		else if (position == 1) {
			holder.owner.txtTxt.setTypeface(FontStyles
					.getFont2(holder.activity));
		}

		else if (position == 2) {
			holder.owner.txtTxt.setTypeface(FontStyles
					.getFont3(holder.activity));
		}
		else if (position == 3) {

			holder.owner.txtTxt.setTypeface(FontStyles
					.getFont4(holder.activity));
		} else if (position == 4) {

			holder.owner.txtTxt.setTypeface(FontStyles
					.getFont5(holder.activity));
		}

		else if (position == 5) {

			holder.owner.txtTxt.setTypeface(FontStyles
					.getFont6(holder.activity));
		} else if (position == 6) {

			holder.owner.txtTxt.setTypeface(FontStyles
					.getFont7(holder.activity));
		} else if (position == 7) {

			holder.owner.txtTxt.setTypeface(FontStyles
					.getFont8(holder.activity));
		} else if (position == 8) {

			holder.owner.txtTxt.setTypeface(FontStyles
					.getFont9(holder.activity));
		} else if (position == 9) {

			holder.owner.txtTxt.setTypeface(FontStyles
					.getFont10(holder.activity));
		} else if (position == 10) {

			holder.owner.txtTxt.setTypeface(FontStyles
					.getFont11(holder.activity));
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
