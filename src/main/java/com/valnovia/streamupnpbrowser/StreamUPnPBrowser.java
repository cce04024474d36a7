/*
 * Drives a native media-server browser. createBrowser builds it around an observer; callers then
 * list servers, connect by index, move through folders with browseItem, browseParent and goHome,
 * and read rows in windows with getNumItems and getItems. Every method forwards the pointer in
 * swigCPtr to StreamUPnPBrowserWrapperJNI and returns whatever the native call returns.
 */
package com.valnovia.streamupnpbrowser;

public class StreamUPnPBrowser {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected StreamUPnPBrowser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StreamUPnPBrowser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StreamUPnPBrowserWrapperJNI.delete_StreamUPnPBrowser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static StreamUPnPBrowser createBrowser(StreamUPnPBrowserObserver anObserver) {
    long cPtr = StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_createBrowser(StreamUPnPBrowserObserver.getCPtr(anObserver), anObserver);
    // A zero pointer yields null; any other pointer becomes a non-owning wrapper, so calling
    // delete on it does not release the native browser.
    return (cPtr == 0) ? null : new StreamUPnPBrowser(cPtr, false);
  }

  public ServerVector listServers() {
    // The returned ServerVector owns its native list, so deleting it, or letting its finalize run,
    // releases that list.
    return new ServerVector(StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_listServers(swigCPtr, this), true);
  }

  public boolean ping(String serverKey) {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_ping(swigCPtr, this, serverKey);
  }

  public String getServerFriendlyName(String serverKey) {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_getServerFriendlyName(swigCPtr, this, serverKey);
  }

  /**
   * Takes a position in the server list, not the key string that ping and getServerFriendlyName
   * take.
   */
  public boolean connect(int serverIndex) {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_connect(swigCPtr, this, serverIndex);
  }

  public boolean disconnect(boolean force) {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_disconnect(swigCPtr, this, force);
  }

  public boolean cancel() {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_cancel(swigCPtr, this);
  }

  public ConnectionState getConnectionState() {
    return ConnectionState.swigToEnum(StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_getConnectionState(swigCPtr, this));
  }

  public int getNumItems() {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_getNumItems(swigCPtr, this);
  }

  public RowEntryVector getItems(int fromPosition, int numItems) {
    // Fetches the window given by fromPosition and numItems; the resulting RowEntryVector owns its
    // native storage.
    return new RowEntryVector(StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_getItems(swigCPtr, this, fromPosition, numItems), true);
  }

  public boolean browseItem(int idx) {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_browseItem(swigCPtr, this, idx);
  }

  public boolean browseCancel() {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_browseCancel(swigCPtr, this);
  }

  public boolean browseParent() {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_browseParent(swigCPtr, this);
  }

  public boolean goHome() {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_goHome(swigCPtr, this);
  }

  public String getCurrentTitle() {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_getCurrentTitle(swigCPtr, this);
  }

  public String getCurrentPath() {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_getCurrentPath(swigCPtr, this);
  }

  public boolean isProcessing() {
    return StreamUPnPBrowserWrapperJNI.StreamUPnPBrowser_isProcessing(swigCPtr, this);
  }

}
