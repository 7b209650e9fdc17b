/*
 * Implements the permission-check callback contract and adds no members of its own.
 */
package com.melnerex.desktop.mvp.model

import com.melnerex.desktop.mvp.contract.activity.PermissionCheckContract

class PermissionCheckModelImpl : PermissionCheckContract.PermissionCallback
