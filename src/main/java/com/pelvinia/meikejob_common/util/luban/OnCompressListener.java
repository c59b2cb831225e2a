package com.pelvinia.meikejob_common.util.luban;

public interface OnCompressListener {
}
