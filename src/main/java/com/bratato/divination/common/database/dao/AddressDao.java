/*
 * Declares the reads and writes on the Address table. AddressDaoImpl implements each one, and
 * AddressRepository combines them to save a selected address.
 */
package com.bratato.divination.common.database.dao;

import com.bratato.divination.common.database.entity.JZAddressEntity;

import java.util.List;

public interface  AddressDao {


    int getCount();


    void deleteById(int id);


    int setAllSelected(boolean selected);


    JZAddressEntity findSelected(boolean selected);


    JZAddressEntity findByLocation(String country, String state, String city, String other);

    List<JZAddressEntity> getAll();


    long insert(JZAddressEntity addressEntity);

    void update(JZAddressEntity addressEntity);


}
