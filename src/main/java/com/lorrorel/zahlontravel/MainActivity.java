/*
 * Runs the app entirely through Capacitor's BridgeActivity, adding no behavior of its own.
 */
package com.lorrorel.zahlontravel;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
