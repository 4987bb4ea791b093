// Stand-in for the yzq zxinglibrary's ZxingConfig (not served): how the scan screen behaves, passed to it
// as the "zxingConfig" extra. Colours are colour resource ids; 0 means the view's own default.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean decodeBarCode = true;
    private int reactColor;
    private int scanLineColor;

    public boolean isPlayBeep() { return playBeep; }
    public void setPlayBeep(boolean playBeep) { this.playBeep = playBeep; }
    public boolean isShake() { return shake; }
    public void setShake(boolean shake) { this.shake = shake; }
    public boolean isDecodeBarCode() { return decodeBarCode; }
    public void setDecodeBarCode(boolean decodeBarCode) { this.decodeBarCode = decodeBarCode; }
    public int getReactColor() { return reactColor; }
    public void setReactColor(int reactColor) { this.reactColor = reactColor; }
    public int getScanLineColor() { return scanLineColor; }
    public void setScanLineColor(int scanLineColor) { this.scanLineColor = scanLineColor; }
}
