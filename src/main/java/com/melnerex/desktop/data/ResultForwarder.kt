/*
 * Wraps a response handler, delegating each invocation directly to the given callback.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

internal class ResultForwarder(val callback: (BaseRsp<Any>) -> Unit) : (BaseRsp<Any>) -> Unit by callback
