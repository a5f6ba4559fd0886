/*
 * Six string fields with setters; only irdata has a getter, so the others are never read by code
 * here. Every value stays text, with no range check on temperature, mode or wind.
 */
package com.Telvotor.remote.control.entity;

/**
 * IR code of one air-conditioner state: the state echoed back and irdata (carrier, then on/off durations).
 */
public class RemoteData {
    private String cmode;
    private String conoff;
    private String ctemp;
    private String cwind;
    private String cwinddir;
    private String irdata;

    public void setCmode(String cmode) {
        this.cmode = cmode;
    }

    public void setConoff(String conoff) {
        this.conoff = conoff;
    }

    public void setCtemp(String ctemp) {
        this.ctemp = ctemp;
    }

    public void setCwind(String cwind) {
        this.cwind = cwind;
    }

    public void setCwinddir(String cwinddir) {
        this.cwinddir = cwinddir;
    }

    public String getIrdata() {
        return irdata;
    }

    public void setIrdata(String irdata) {
        this.irdata = irdata;
    }
}
