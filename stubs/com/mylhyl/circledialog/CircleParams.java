// Stand-in for CircleDialog's com.mylhyl.circledialog.CircleParams: everything a CircleDialog.Builder collected, and
// the shown dialog that dismiss() closes.
package com.mylhyl.circledialog;

import android.widget.AdapterView;

import androidx.fragment.app.DialogFragment;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;

public class CircleParams {
    public DialogParams dialogParams = new DialogParams();
    public TitleParams titleParams;
    public TextParams textParams = new TextParams();
    public ItemsParams itemsParams = new ItemsParams();
    public ButtonParams positiveParams = new ButtonParams();
    public ButtonParams negativeParams = new ButtonParams();
    public AdapterView.OnItemClickListener itemListener;
    DialogFragment dialogFragment;

    public void dismiss() {
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }
}
