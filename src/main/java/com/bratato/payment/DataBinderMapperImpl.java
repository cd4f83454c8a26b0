/*
 * Turns an inflated activity_payment view into a PaymentBindingImpl when its root carries the
 * expected layout tag; for any other layout id it returns null, meaning this mapper does not
 * handle it.
 */
package com.bratato.payment;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratato.payment.databinding.PaymentBindingImpl;

/**
 * Data-binding mapper of the payment module: binds the payment screen's layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId != R.layout.activity_payment) {
      return null;
    }
    // A root with no tag throws, and a tag other than the activity_payment one throws too, naming
    // the tag it received.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if ("layout/activity_payment_0".equals(tag)) {
      return new PaymentBindingImpl(bindingComponent, view);
    }
    throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns null for every layout id, so layouts with several root views get no binding from
    // this mapper.
    return null;
  }
}
