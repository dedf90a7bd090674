/*
 * Lets the user reorder and show or hide the entries of the main interface, which are grouped into
 * sections. The current order is read from MainInterfaceOrderManager and flattened into title
 * rows, each followed by its item rows. Every edit is sent to the manager first, and
 * initWithFromCache then rebuilds the list from it. The edits are hide/show, moving a group up or
 * down, and dragging an item within its group. Edits stay pending in the manager until the save
 * text calls saveChanges, while going back calls discardChanges.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.MainInterfaceItem;
import com.dornenex.healthu.order.MainInterfaceItemTitle;
import com.dornenex.healthu.order.MainInterfaceItemType;
import com.dornenex.healthu.order.MainInterfaceItemVo;
import com.dornenex.healthu.order.OrderGroup;
import com.dornenex.healthu.order.OrderGroupItemVo;
import com.dornenex.healthu.order.OrderItemVo;
import com.dornenex.healthu.ui.listener.OnRecyclerItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MainInterfaceOrderManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MainInterfaceEditActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Reused across rebuilds and passed to the adapter as its data, so it is cleared and refilled
     * rather than replaced.
     */
    public List<MultiItemEntity> bodyItems;
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tab_et)
    public TextView tv_tab_et;
    @BindView(R.id.rcv_binding)
    public SwipeRecyclerView rcv_binding;
    public MyDevicesAdapter2 adapter2;
    public ItemTouchHelper mItemTouchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maininterfaceedit;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.Main_interface_editing);
        iv_Left.setVisibility(View.VISIBLE);
        // tv_tab_et acts as the save button; its click is handled in onViewClicked.
        tv_tab_et.setText(getString(R.string.save));
        tv_tab_et.setVisibility(View.VISIBLE);

    }

    /**
     * 构建数据
     */
    private void initBodyIndex() {
        // Rebuilds bodyItems from the manager's current groups, making one title per group that
        // carries that group's items as sub items.
        if (null == bodyItems) {
            bodyItems = new ArrayList<>();
        }
        if (!bodyItems.isEmpty()) {
            bodyItems.clear();
        }

        List<MainInterfaceItemTitle> titles = new ArrayList<>();
        int index = 0;
        // A title's index is its position in getOrderGroups, and moveGroupUp/moveGroupDown take
        // that index later; only non-HIDDEN groups get the order controls (isOrder).
        for (OrderGroupItemVo item : MainInterfaceOrderManager.getOrderGroups()) {
            MainInterfaceItemTitle title = new MainInterfaceItemTitle();
            title.setGroup(item.getGroup());
            title.setOrder(item.getGroup() != OrderGroup.HIDDEN);
            List<MainInterfaceItemVo> sub = new ArrayList<>();
            for (OrderItemVo itemVo : item.getItemVos()) {
                MainInterfaceItemVo mitem = new MainInterfaceItemVo();
                // Group is the section the row is shown in, parent is the OrderItemVo's own group
                // and positionInOrder is its order id; these feed the OrderItemVo built on
                // hide/show and the swapItems call during a drag.
                mitem.setGroup(item.getGroup());
                mitem.setParent(itemVo.getGroup());
                mitem.setPositionInOrder(itemVo.getOrderId());
                mitem.setItem(MainInterfaceOrderManager.getItemById(itemVo.getId()));
                sub.add(mitem);
            }
            title.setSubItems(sub);
            // Every title starts as CONTENT; afterwards the first becomes HEADER (up disabled) and
            // one becomes FOOTER (down disabled).
            title.setPosition(MainInterfaceItemType.CONTENT);
            title.setIndex(index++);
            titles.add(title);
        }
        //设定头部尾部数据
        if (titles.size() > 0) {
            titles.get(0).setPosition(MainInterfaceItemType.HEADER);
        }
        // Walks backward from the last title to the last group that is not HIDDEN and marks it
        // FOOTER, so the hidden section, which has no order buttons, is skipped; e.g. for [A, B,
        // HIDDEN], pos 1 hits HIDDEN, pos 2 hits B, and B becomes the footer.
        int pos = 1;
        while (titles.size() > 1) {
            try {
                MainInterfaceItemTitle titlePosition = titles.get(titles.size() - pos);
                if (titlePosition.getGroup() != OrderGroup.HIDDEN) {
                    titlePosition.setPosition(MainInterfaceItemType.FOOTER);
                    break;
                } else {
                    pos++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        bodyItems.addAll(titles);
    }

    private void initData2() {
        this.adapter2 = new MyDevicesAdapter2();
        rcv_binding.setAdapter(adapter2);
        // With no item animator, rows moved by a drag or rebound after a rebuild change without
        // animation.
        rcv_binding.setItemAnimator(null);
        adapter2.setOnItemChildClickListener(this);
        initWithFromCache();
    }

    private void initWithFromCache() {
        // Called after every manager change; expandAll inserts each title's sub items right after
        // it, so every item row appears under its section.
        initBodyIndex();//构建数据
        adapter2.setNewData(bodyItems);
        adapter2.expandAll();
    }

    @Override
    public void initData() {
        // Swiping is off (no swipe flags), and dragging is limited to up and down.
        this.rcv_binding.setOnItemMovementListener(new OnItemMovementListener() {
            @Override
            public int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder source) {
                return 0;
            }

            @Override
            public int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder source) {
                return ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
        });
        this.rcv_binding.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Each step of a drag started in onItemLongClick lands here and is handled by the
                // adapter.
                return adapter2.swipeMove(srcHolder, targetHolder);
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
        this.rcv_binding.addOnItemTouchListener(new OnRecyclerItemClickListener(rcv_binding) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                int pos = vh.getAdapterPosition();
                MultiItemEntity multiItemEntity = adapter2.getItem(pos);
                // Titles and items of the HIDDEN group are never dragged; any other row starts its
                // drag explicitly here.
                if (multiItemEntity instanceof MainInterfaceItemTitle) {
                    return;
                }
                if (((MainInterfaceItemVo) multiItemEntity).getGroup() == OrderGroup.HIDDEN) {
                    return;
                }
                rcv_binding.startDrag(vh);
            }
        });

        initData2();

    }

    @OnClick({R.id.iv_Left, R.id.tv_tab_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                // Goes through onBackPressed so pending edits are discarded.
                onBackPressed();
                break;
            case R.id.tv_tab_et:
                // finish() does not pass through onBackPressed, so discardChanges is not called
                // after saving.
                MainInterfaceOrderManager.saveChanges();
                finish();
                break;

        }
    }

    @Override
    public void initEvent() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass handling, dropping whatever was edited since the screen
        // opened.
        MainInterfaceOrderManager.discardChanges();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Toggles visibility: a HIDDEN item is shown again in its parent group, any other item
            // is hidden from its current group, with the OrderItemVo made from parent, item id and
            // slot.
            case R.id.iv_reduce:
                Object m = adapter.getItem(position);
                if (m instanceof MainInterfaceItemVo) {
                    MainInterfaceItemVo mitem = ((MainInterfaceItemVo) m);
                    OrderItemVo orderItem = new OrderItemVo(mitem.getParent(), mitem.getItem().getId(), mitem.getPositionInOrder());
                    if (mitem.getGroup() == OrderGroup.HIDDEN) {
                        MainInterfaceOrderManager.showItem(mitem.getParent(), orderItem);
                    } else {
                        MainInterfaceOrderManager.hideItem(mitem.getGroup(), orderItem);
                    }
                    initWithFromCache();
                }
                break;
            // Up and down act only on title rows, passing the title's index; the list is rebuilt
            // in either case.
            case R.id.main_interface_edit_id_order_up:
                Object item = adapter.getItem(position);
                if (item instanceof MainInterfaceItemTitle) {
                    MainInterfaceItemTitle title = (MainInterfaceItemTitle) item;
                    MainInterfaceOrderManager.moveGroupUp(title.getIndex());
                }
                initWithFromCache();
                break;
            case R.id.main_interface_edit_id_order_down:
                Object downItem = adapter.getItem(position);
                if (downItem instanceof MainInterfaceItemTitle) {
                    MainInterfaceItemTitle downTitle = (MainInterfaceItemTitle) downItem;
                    MainInterfaceOrderManager.moveGroupDown(downTitle.getIndex());
                }
                initWithFromCache();
                break;
        }

    }

    /**
     * Uses two row types: 0 for an item row and 2 for a section title.
     */
    public static class MyDevicesAdapter2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public MyDevicesAdapter2() {
            super(null);
            addItemType(0, R.layout.item_maininterfaceedit);
            addItemType(2, R.layout.item_maininterfaceedit_title);
        }

        /**
         * The icon shows the add image for hidden items and the reduce image for the rest; its
         * clicks reach onItemChildClick as iv_reduce.
         */
        private void coverView(BaseViewHolder helper, MainInterfaceItemVo itemVo) {
            MainInterfaceItem item = itemVo.getItem();
            helper.setText(R.id.tv_Name, item.getNameIds());
            helper.setImageResource(R.id.iv_Icon, item.getImgId());
            if (itemVo.getGroup() == OrderGroup.HIDDEN) {
                helper.setImageResource(R.id.iv_reduce, R.mipmap.maininterface_add);
            } else {
                helper.setImageResource(R.id.iv_reduce, R.mipmap.maininterface_reduce);
            }
            helper.addOnClickListener(R.id.iv_reduce);
        }

        /**
         * Order buttons show only for ordered groups; up is disabled on the HEADER title and down
         * on the FOOTER, e.g. the first section can't move up.
         */
        private void covertView(BaseViewHolder helper, MainInterfaceItemTitle item) {
            helper.setVisible(R.id.main_interface_edit_id_order_layout, item.isOrder());
            helper.setText(R.id.main_interface_edit_id_title, item.getGroup().getName());
            MainInterfaceItemType type = item.getPosition();
            boolean isHeader = (type == MainInterfaceItemType.HEADER);
            boolean isFooter = (type == MainInterfaceItemType.FOOTER);
            helper.getView(R.id.main_interface_edit_id_order_up).setEnabled(!isHeader);
            helper.getView(R.id.main_interface_edit_id_order_down).setEnabled(!isFooter);
            helper.addOnClickListener(R.id.main_interface_edit_id_order_up);
            helper.addOnClickListener(R.id.main_interface_edit_id_order_down);
        }


        /**
         * Only swaps two items of the same group, so a dragged item never crosses a title into
         * another section; e.g. dragging position 3 over 4 of one group swaps both data and
         * manager order.
         */
        public boolean swipeMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            boolean consumed = false;
            int srcPos = srcHolder.getAdapterPosition();
            int targetPos = targetHolder.getAdapterPosition();
            Object src = getItem(srcPos);
            MultiItemEntity target = getItem(targetPos);
            if (target instanceof MainInterfaceItemTitle) {
                return false;
            }
            // The unchecked cast relies on drags never starting from a title row.
            MainInterfaceItemVo srcV = (MainInterfaceItemVo) src;
            MainInterfaceItemVo targetV = (MainInterfaceItemVo) target;

            if (targetV.getGroup() == srcV.getGroup()) {
                Collections.swap(getData(), srcPos, targetPos);
                notifyItemMoved(srcPos, targetPos);
                // The manager's order is kept in step with the adapter swap, and the two rows trade
                // slots so the next step of the same drag addresses the right items.
                MainInterfaceOrderManager.swapItems(targetV.getGroup(), srcV.getPositionInOrder(), targetV.getPositionInOrder());
                int srcSlot = srcV.getPositionInOrder();
                srcV.setPositionInOrder(targetV.getPositionInOrder());
                targetV.setPositionInOrder(srcSlot);
            }
            return consumed;

        }

        @Override
        public void convert(BaseViewHolder helper, MultiItemEntity item) {
            // Rows reporting type 2 are drawn as titles; every other type is drawn as an item row.
            if (item.getItemType() == 2) {
                covertView(helper, (MainInterfaceItemTitle) item);
            } else {
                coverView(helper, (MainInterfaceItemVo) item);
            }
        }
    }
}
