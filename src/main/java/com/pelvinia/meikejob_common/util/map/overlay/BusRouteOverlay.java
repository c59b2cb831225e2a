package com.pelvinia.meikejob_common.util.map.overlay;

public class BusRouteOverlay {
}
