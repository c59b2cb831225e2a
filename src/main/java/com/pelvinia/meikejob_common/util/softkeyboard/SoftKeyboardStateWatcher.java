package com.pelvinia.meikejob_common.util.softkeyboard;

public class SoftKeyboardStateWatcher {
}
