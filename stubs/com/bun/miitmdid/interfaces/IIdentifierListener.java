// Stand-in for the MSA OAID SDK's listener (com.bun.miitmdid.interfaces.IIdentifierListener).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
