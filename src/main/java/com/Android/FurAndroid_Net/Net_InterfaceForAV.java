/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.Android.FurAndroid_Net;

public interface Net_InterfaceForAV 
{
}
