/*
 * A TextView that keeps its own checked flag and publishes it as the platform checked drawable
 * state, so state-list backgrounds and colors can react to it.
 */
package filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

public class FilterCheckedTextView extends TextView implements Checkable
{
	private boolean checked;
	private static final int[] CHECKED_STATE_SET =
	{ android.R.attr.state_checked };

	public FilterCheckedTextView(Context context)
	{
		this(context, null);
	}

	public FilterCheckedTextView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public FilterCheckedTextView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isChecked()
	{
		return checked;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace)
	{

		// One extra slot is reserved so the checked state can be merged into the array below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked())
		{
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}

		return drawableState;
	}

	@Override
	public void setChecked(boolean checked)
	{
		// Skipping unchanged values avoids needless drawable refreshes.
		if (checked != this.checked)
		{
			this.checked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public void toggle()
	{
		setChecked(!checked);
	}

}
