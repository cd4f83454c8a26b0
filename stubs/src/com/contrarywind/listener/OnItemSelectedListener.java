// Stand-in for contrarywind's OnItemSelectedListener (the WheelView library isn't served).
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
