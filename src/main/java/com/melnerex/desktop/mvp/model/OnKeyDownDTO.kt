/*
 * Carries a key code and an optional KeyEvent through a Parcel. The secondary constructor reads
 * the fields in the same order that writeToParcel writes them, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.melnerex.desktop.mvp.model

import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent

data class OnKeyDownDTO(val keyCode: Int, val event: KeyEvent?) : Parcelable {

    /**
     * The int comes first and the KeyEvent second. Changing either order would misread the parcel,
     * and the event can come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(KeyEvent::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(keyCode)
        parcel.writeParcelable(event, flags)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnKeyDownDTO> {
        override fun createFromParcel(parcel: Parcel): OnKeyDownDTO {
            return OnKeyDownDTO(parcel)
        }

        override fun newArray(size: Int): Array<OnKeyDownDTO?> {
            return arrayOfNulls(size)
        }
    }
}
