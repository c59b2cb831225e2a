/*
 * Declares an empty helper class with no fields or methods.
 */
package com.pelvinia.meikejob_common.zxing.helper;

public class ScannerQRCodeHelper {
}
