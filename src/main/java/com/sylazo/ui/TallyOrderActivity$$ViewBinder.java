/*
 * Binds TallyOrderActivity's annotated fields for ButterKnife. bind looks up each required view by
 * id in the source, casts it to the field's type and assigns it straight to the target's field, so
 * those fields must not be private and their ids must match the @Bind annotations. If a view is
 * missing, findRequiredView fails with the description string that names the field. The back arrow
 * and the submit button also get click listeners that forward to target.onClick, the method marked
 * @OnClick. unbind clears the same seventeen fields that bind sets.
 */
package com.sylazo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylazo.eb.R;
import com.sylazo.ui.component.MyListView;

/**
 * ButterKnife.bind finds this class from the target's class name plus the $$ViewBinder suffix, so
 * renaming either side stops the binding.
 */
public class TallyOrderActivity$$ViewBinder<T extends TallyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored and given a listener, so its description names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.textViewBack, "field 'textViewBack' and method 'onClick'");
    target.textViewBack = finder.castView(view, R.id.textViewBack, "field 'textViewBack'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.textViewTitle, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.textViewSave, "field 'textViewSave'");
    target.textViewSave = finder.castView(view, R.id.textViewSave, "field 'textViewSave'");
    view = finder.findRequiredView(source, R.id.order_state_text, "field 'orderStateText'");
    target.orderStateText = finder.castView(view, R.id.order_state_text, "field 'orderStateText'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_address, "field 'userAddress'");
    target.userAddress = finder.castView(view, R.id.user_address, "field 'userAddress'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.pay_type, "field 'payType'");
    target.payType = finder.castView(view, R.id.pay_type, "field 'payType'");
    view = finder.findRequiredView(source, R.id.express_name, "field 'expressName'");
    target.expressName = finder.castView(view, R.id.express_name, "field 'expressName'");
    view = finder.findRequiredView(source, R.id.order_state, "field 'orderState'");
    target.orderState = finder.castView(view, R.id.order_state, "field 'orderState'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
    // MyListView goes through the same castView path as the plain widgets, so a view of the wrong
    // type fails with an error that names this field.
    view = finder.findRequiredView(source, R.id.listview_orderdetails, "field 'listviewOrderdetails'");
    target.listviewOrderdetails = finder.castView(view, R.id.listview_orderdetails, "field 'listviewOrderdetails'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.pirce, "field 'pirce'");
    target.pirce = finder.castView(view, R.id.pirce, "field 'pirce'");
    view = finder.findRequiredView(source, R.id.express_price, "field 'expressPrice'");
    target.expressPrice = finder.castView(view, R.id.express_price, "field 'expressPrice'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, which drops the view references. The listeners stay attached
   * to the views.
   */
  @Override public void unbind(T target) {
    target.textViewBack = null;
    target.textViewTitle = null;
    target.textViewSave = null;
    target.orderStateText = null;
    target.userName = null;
    target.userAddress = null;
    target.userPhone = null;
    target.payType = null;
    target.expressName = null;
    target.orderState = null;
    target.orderNum = null;
    target.listviewOrderdetails = null;
    target.scrollview = null;
    target.pirce = null;
    target.expressPrice = null;
    target.totalPrice = null;
    target.submit = null;
  }
}
