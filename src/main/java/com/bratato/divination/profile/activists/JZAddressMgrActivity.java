/*
 * Address management screen reached through the /profile/addressManager route. initData creates
 * the AddressController and queues a background AddressLoadTask. Tapping the add button opens the
 * address picker when both location permissions are held; otherwise it shows a prompt whose two
 * buttons open app settings or reload. A region picked in the picker, or the last known device
 * location on resume when needLocationRefresh is true, goes through LocationUtils.queryAddress,
 * and the result is handed to a background refresh or query task.
 */
package com.bratato.divination.profile.activists;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratato.divination.common.base.BaseTitleActivity;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.util.LocationUtils;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.module.IdResources;
import com.bratato.divination.module.LayoutResources;
import com.bratato.divination.res.StringResources;
import com.bratato.divination.address.AddressAdapter;
import com.bratato.divination.account.AddressController;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/profile/addressManager")
public class JZAddressMgrActivity extends BaseTitleActivity implements View.OnClickListener {
  private ImageView addButton;
  RecyclerView                recyclerView;
  private AddressController   presenter;
  List<JZAddressEntity>       items;
  AddressAdapter               adapter;
  /**
   * Read and cleared in onResume; because it is cleared before any work, one set triggers at most
   * one location lookup.
   */
  boolean                     needLocationRefresh = false;

  final void pickAddress() {
    presenter.showAddressPicker(
        item -> {
          // A null item returns without any lookup.
          if (item == null) {
            return;
          }
          // Forward lookup: the country is fixed to 中国, the picked state, city and other parts are
          // passed on, and -1 is given for longitude and latitude.
          LocationUtils.queryAddress("中国", item.state, item.city, item.other, -1, -1, address -> ThreadUtils.execute(new AddressRefreshTask(this, address)));
        });
  }

  @Override
  public int getLayoutId() {
    return LayoutResources.activity_address_mgr;
  }

  @Override
  public void initViews() {
    recyclerView = findViewById(IdResources.recy_view);
    addButton = findViewById(IdResources.add_view);
  }

  @Override
  public void initListeners() {
    addButton.setOnClickListener(this);
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

  @Override
  protected String getTitleText() {
    // The title text is empty, but the title bar is still shown because hasTitleBar returns true.
    return "";
  }

  @Override
  public void initData(Bundle bundle) {
    presenter = new AddressController(this);
    // The list is created before the load task is queued on the next line.
    items = new ArrayList<>();

    ThreadUtils.execute(new AddressLoadTask(this));
  }

  @Override
  public void onClick(View which) {
    if (which.getId() == IdResources.add_view) {
      // Below API 23 (M) the tap does nothing, because this branch has no else.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Both coarse and fine location must be granted; if either is missing, the prompt is shown
        // instead of the picker.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
          pickAddress();
        } else {
          JZMsgBoxEntity entity = new JZMsgBoxEntity(getString(StringResources.hint_weather), "face_0");
          presenter.showAddressPrompt(entity, new OpenAppSettingsClickListener(this), new ReloadClickListener(this));
        }
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (needLocationRefresh) {
      needLocationRefresh = false;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
          // A null last-known location means nothing is looked up on this resume.
          Location location = LocationUtils.getLastKnownLocation(JZAddressMgrActivity.this);
          if (location != null) {
            // Longitude is passed before latitude, matching loadAddressByLocation's parameter
            // order; the double coordinates are narrowed to float.
            loadAddressByLocation((float) location.getLongitude(), (float) location.getLatitude());
          }
        }
      }
    }
  }

  private void loadAddressByLocation(float longitude, float latitude) {
    // Reverse lookup: every place-name argument is null and only the coordinates are given, the
    // mirror image of the call in pickAddress.
    LocationUtils.queryAddress(null, null, null, null, longitude, latitude, address -> ThreadUtils.execute(new AddressQueryTask(this, address)));
  }
}
