/*
 * A subtype of BodyItem that adds no fields or behaviour of its own.
 */
package com.dornenex.healthu.ui.fragment;

import com.dornenex.healthu.entity.BodyItem;

public class HomeBodyItemHealth extends BodyItem {
}
