/*
 * Saves an address as the only selected one and returns the refreshed list. Any stored row with
 * the same four location parts is removed first, so the same place is not kept twice.
 */
package com.bratato.divination.common.database.repository;

import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.divination.common.database.dao.AddressDao;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.util.AppDataUtils;

import java.util.List;

public class AddressRepository {


    /***
     * 数据库操作交给仓储类
     */
    public static List<JZAddressEntity> saveAndSelect(JZAddressEntity addressEntity) {
        AppDataUtils.checkNotMainThread();

        if (addressEntity != null) {
            AddressDao addressDao = DatabaseProvider.getInstance().addressDao();
            JZAddressEntity cacheAddress = addressDao.findByLocation(addressEntity.country, addressEntity.state, addressEntity.city, addressEntity.other);
            if (cacheAddress != null) {
                addressDao.deleteById(cacheAddress.aid);
            }
            // Clearing every row's flag before the insert leaves the new entity as the only
            // selected row, so getAll lists it first.
            addressDao.setAllSelected(false);
            addressEntity.selected = true;
            addressDao.insert(addressEntity);

            return addressDao.getAll();

        }
        // A null entity touches nothing and returns null rather than an empty list.
        return null;
    }

}
