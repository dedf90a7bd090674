package unnamed;

/**
 * Callback for whether a Bluetooth measurement can proceed; exactly one of the two methods reports
 * the outcome.
 */
public interface BleConnectListener {
    /**
     * 연결 및 가능 성공 상태
     */
    void onConnectSuccess();

    /**
     * 연결 실패 or 여러 가지 사유 등으로 블루투스 측정 수행이 불가능한 상태
     */
    void onConnectFailed();

}
