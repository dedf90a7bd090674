// Stand-in for CircleDialog's com.mylhyl.circledialog.params.TitleParams: the dialog's title. No caller sets a
// title, so a dialog built here never has one (CircleParams.titleParams stays null).
package com.mylhyl.circledialog.params;

/**
 * Empty here; the library's TitleParams holds the title text and its style.
 */
public class TitleParams {
}
