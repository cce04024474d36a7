/*
 * Declares the native entry points that the Java proxy classes call to reach C++ objects: vectors
 * of RowEntry, Server and int, the browser itself, the MediaData, RowEntry and Server records, and
 * the browser observer. Each native object travels as a long holding its address, usually paired
 * with its Java proxy so that the proxy stays reachable while the call runs. Requests flow down
 * through the static native methods, and events flow back up through the SwigDirector methods,
 * which the native side invokes on the Java observer. The static block runs swig_module_init when
 * the class is first initialized, before any method here can run.
 */
package com.valnovia.streamupnpbrowser;

/**
 * Every member is static and the class keeps no state of its own, so each call carries the native
 * address it acts on.
 */
public class StreamUPnPBrowserWrapperJNI {
  /**
   * The __SWIG_0, __SWIG_1 and __SWIG_2 suffixes mark overloads of one native constructor: no
   * arguments, a copy of another vector given by its address, or an int count plus an element.
   * Each overload returns the new native address as a long.
   */
  public final static native long new_RowEntryVector__SWIG_0();
  public final static native long new_RowEntryVector__SWIG_1(long jarg1, RowEntryVector jarg1_);
  public final static native long new_RowEntryVector__SWIG_2(int jarg1, long jarg2, RowEntry jarg2_);
  /**
   * The size comes back as an int to match Java list indexing, while capacity and reserve below
   * use long.
   */
  public final static native int RowEntryVector_doSize(long jarg1, RowEntryVector jarg1_);
  public final static native boolean RowEntryVector_isEmpty(long jarg1, RowEntryVector jarg1_);
  public final static native void RowEntryVector_clear(long jarg1, RowEntryVector jarg1_);
  /**
   * The two doAdd overloads differ only in the extra int, which is the position for an insert
   * instead of an append at the end.
   */
  public final static native void RowEntryVector_doAdd__SWIG_0(long jarg1, RowEntryVector jarg1_, long jarg2, RowEntry jarg2_);
  public final static native void RowEntryVector_doAdd__SWIG_1(long jarg1, RowEntryVector jarg1_, int jarg2, long jarg3, RowEntry jarg3_);
  /**
   * For RowEntry elements the result is a native address, not a Java object, so the caller must
   * wrap it in a proxy; IntVector's doGet, by contrast, returns the int value itself.
   */
  public final static native long RowEntryVector_doGet(long jarg1, RowEntryVector jarg1_, int jarg2);
  /**
   * doSet and doRemove also hand back a long element address, so the caller wraps their results
   * the same way it wraps doGet's.
   */
  public final static native long RowEntryVector_doSet(long jarg1, RowEntryVector jarg1_, int jarg2, long jarg3, RowEntry jarg3_);
  public final static native long RowEntryVector_doRemove(long jarg1, RowEntryVector jarg1_, int jarg2);
  /**
   * Takes two int bounds on the same vector; the whole range is handled in a single native call
   * rather than one call per element.
   */
  public final static native void RowEntryVector_doRemoveRange(long jarg1, RowEntryVector jarg1_, int jarg2, int jarg3);
  public final static native long RowEntryVector_capacity(long jarg1, RowEntryVector jarg1_);
  public final static native void RowEntryVector_reserve(long jarg1, RowEntryVector jarg1_, long jarg2);
  /**
   * Takes only the address, with no proxy argument. After this call the long is dangling, so the
   * owning proxy must drop its pointer and must not pass it to any other method here.
   */
  public final static native void delete_RowEntryVector(long jarg1);
  /**
   * Mirrors the RowEntryVector block entry for entry, with Server as the element type.
   */
  public final static native long new_ServerVector__SWIG_0();
  public final static native long new_ServerVector__SWIG_1(long jarg1, ServerVector jarg1_);
  public final static native long new_ServerVector__SWIG_2(int jarg1, long jarg2, Server jarg2_);
  public final static native int ServerVector_doSize(long jarg1, ServerVector jarg1_);
  public final static native boolean ServerVector_isEmpty(long jarg1, ServerVector jarg1_);
  public final static native void ServerVector_clear(long jarg1, ServerVector jarg1_);
  public final static native void ServerVector_doAdd__SWIG_0(long jarg1, ServerVector jarg1_, long jarg2, Server jarg2_);
  public final static native void ServerVector_doAdd__SWIG_1(long jarg1, ServerVector jarg1_, int jarg2, long jarg3, Server jarg3_);
  public final static native long ServerVector_doGet(long jarg1, ServerVector jarg1_, int jarg2);
  public final static native long ServerVector_doSet(long jarg1, ServerVector jarg1_, int jarg2, long jarg3, Server jarg3_);
  public final static native long ServerVector_doRemove(long jarg1, ServerVector jarg1_, int jarg2);
  public final static native void ServerVector_doRemoveRange(long jarg1, ServerVector jarg1_, int jarg2, int jarg3);
  public final static native long ServerVector_capacity(long jarg1, ServerVector jarg1_);
  public final static native void ServerVector_reserve(long jarg1, ServerVector jarg1_, long jarg2);
  public final static native void delete_ServerVector(long jarg1);
  /**
   * Enumerator values are read from native code at run time rather than written into Java, so the
   * Java constants always match whatever the C++ enums hold.
   */
  public final static native int eStateConnected_get();
  public final static native int eStateDisconnected_get();
  public final static native int eAttrUnknown_get();
  public final static native int eAttrBrowsable_get();
  public final static native int eAttrPlayable_get();
  public final static native int eAttrInvokable_get();
  public final static native int eAttrEditable_get();
  public final static native int eAttrDisabled_get();
  /**
   * Same operations as the other vectors, but its elements cross the boundary as plain ints, so no
   * element proxy or address appears in any signature.
   */
  public final static native long new_IntVector__SWIG_0();
  public final static native long new_IntVector__SWIG_1(long jarg1, IntVector jarg1_);
  public final static native long new_IntVector__SWIG_2(int jarg1, int jarg2);
  public final static native int IntVector_doSize(long jarg1, IntVector jarg1_);
  public final static native boolean IntVector_isEmpty(long jarg1, IntVector jarg1_);
  public final static native void IntVector_clear(long jarg1, IntVector jarg1_);
  public final static native void IntVector_doAdd__SWIG_0(long jarg1, IntVector jarg1_, int jarg2);
  public final static native void IntVector_doAdd__SWIG_1(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  public final static native int IntVector_doGet(long jarg1, IntVector jarg1_, int jarg2);
  public final static native int IntVector_doSet(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  public final static native int IntVector_doRemove(long jarg1, IntVector jarg1_, int jarg2);
  public final static native void IntVector_doRemoveRange(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  public final static native long IntVector_capacity(long jarg1, IntVector jarg1_);
  public final static native void IntVector_reserve(long jarg1, IntVector jarg1_, long jarg2);
  public final static native void delete_IntVector(long jarg1);
  /**
   * No new_StreamUPnPBrowser is declared here, so createBrowser below is the only way this class
   * exposes to obtain a browser address.
   */
  public final static native void delete_StreamUPnPBrowser(long jarg1);
  public final static native boolean StreamUPnPBrowser_ping(long jarg1, StreamUPnPBrowser jarg1_, String jarg2);
  public final static native boolean StreamUPnPBrowser_connect(long jarg1, StreamUPnPBrowser jarg1_, int jarg2);
  public final static native boolean StreamUPnPBrowser_disconnect(long jarg1, StreamUPnPBrowser jarg1_, boolean jarg2);
  public final static native boolean StreamUPnPBrowser_browseItem(long jarg1, StreamUPnPBrowser jarg1_, int jarg2);
  public final static native boolean StreamUPnPBrowser_browseParent(long jarg1, StreamUPnPBrowser jarg1_);
  public final static native boolean StreamUPnPBrowser_browseCancel(long jarg1, StreamUPnPBrowser jarg1_);
  public final static native boolean StreamUPnPBrowser_goHome(long jarg1, StreamUPnPBrowser jarg1_);
  public final static native boolean StreamUPnPBrowser_cancel(long jarg1, StreamUPnPBrowser jarg1_);
  public final static native int StreamUPnPBrowser_getConnectionState(long jarg1, StreamUPnPBrowser jarg1_);
  public final static native boolean StreamUPnPBrowser_isProcessing(long jarg1, StreamUPnPBrowser jarg1_);
  public final static native int StreamUPnPBrowser_getNumItems(long jarg1, StreamUPnPBrowser jarg1_);
  /**
   * Returns a native address rather than Java objects; the caller must wrap the result in a proxy
   * before reading it.
   */
  public final static native long StreamUPnPBrowser_listServers(long jarg1, StreamUPnPBrowser jarg1_);
  public final static native String StreamUPnPBrowser_getServerFriendlyName(long jarg1, StreamUPnPBrowser jarg1_, String jarg2);
  public final static native String StreamUPnPBrowser_getCurrentTitle(long jarg1, StreamUPnPBrowser jarg1_);
  public final static native String StreamUPnPBrowser_getCurrentPath(long jarg1, StreamUPnPBrowser jarg1_);
  /**
   * Like listServers, the two int arguments select what to fetch, and the result arrives as a long
   * address for the caller to wrap.
   */
  public final static native long StreamUPnPBrowser_getItems(long jarg1, StreamUPnPBrowser jarg1_, int jarg2, int jarg3);
  /**
   * Static factory with no browser address as its first argument; it takes the observer's address
   * and proxy so that native events can reach that observer.
   */
  public final static native long StreamUPnPBrowser_createBrowser(long jarg1, StreamUPnPBrowserObserver jarg1_);
  public final static native long new_MediaData__SWIG_0();
  public final static native long new_MediaData__SWIG_1(long jarg1, MediaData jarg1_);
  /**
   * Each record field has a get and set pair; Strings are converted at the boundary on every call,
   * so repeated reads pay that cost each time.
   */
  public final static native void MediaData__playUri_set(long jarg1, MediaData jarg1_, String jarg2);
  public final static native String MediaData__playUri_get(long jarg1, MediaData jarg1_);
  public final static native void MediaData__albumArtUri_set(long jarg1, MediaData jarg1_, String jarg2);
  public final static native String MediaData__albumArtUri_get(long jarg1, MediaData jarg1_);
  public final static native void MediaData__mimeType_set(long jarg1, MediaData jarg1_, String jarg2);
  public final static native String MediaData__mimeType_get(long jarg1, MediaData jarg1_);
  public final static native void MediaData__codec_set(long jarg1, MediaData jarg1_, int jarg2);
  public final static native int MediaData__codec_get(long jarg1, MediaData jarg1_);
  public final static native void MediaData__title_set(long jarg1, MediaData jarg1_, String jarg2);
  public final static native String MediaData__title_get(long jarg1, MediaData jarg1_);
  public final static native void MediaData__artist_set(long jarg1, MediaData jarg1_, String jarg2);
  public final static native String MediaData__artist_get(long jarg1, MediaData jarg1_);
  public final static native void MediaData__album_set(long jarg1, MediaData jarg1_, String jarg2);
  public final static native String MediaData__album_get(long jarg1, MediaData jarg1_);
  public final static native void MediaData_clear(long jarg1, MediaData jarg1_);
  /**
   * Takes two record addresses and returns a long, following the same address-passing convention
   * as the field accessors.
   */
  public final static native long MediaData_assign(long jarg1, MediaData jarg1_, long jarg2, MediaData jarg2_);
  public final static native void delete_MediaData(long jarg1);
  public final static native long new_RowEntry__SWIG_0();
  public final static native long new_RowEntry__SWIG_1(long jarg1, RowEntry jarg1_);
  public final static native void RowEntry__name_set(long jarg1, RowEntry jarg1_, String jarg2);
  public final static native String RowEntry__name_get(long jarg1, RowEntry jarg1_);
  public final static native void RowEntry__description_set(long jarg1, RowEntry jarg1_, String jarg2);
  public final static native String RowEntry__description_get(long jarg1, RowEntry jarg1_);
  public final static native void RowEntry__itemIcon_set(long jarg1, RowEntry jarg1_, int jarg2);
  public final static native int RowEntry__itemIcon_get(long jarg1, RowEntry jarg1_);
  public final static native void RowEntry__objectID_set(long jarg1, RowEntry jarg1_, String jarg2);
  public final static native String RowEntry__objectID_get(long jarg1, RowEntry jarg1_);
  /**
   * Nested MediaData moves as an address in both directions, so the getter's result has to be
   * wrapped before its fields can be read.
   */
  public final static native void RowEntry__mediaData_set(long jarg1, RowEntry jarg1_, long jarg2, MediaData jarg2_);
  public final static native long RowEntry__mediaData_get(long jarg1, RowEntry jarg1_);
  public final static native void RowEntry__attrMask_set(long jarg1, RowEntry jarg1_, long jarg2);
  public final static native long RowEntry__attrMask_get(long jarg1, RowEntry jarg1_);
  public final static native void RowEntry_clear(long jarg1, RowEntry jarg1_);
  public final static native long RowEntry_assign(long jarg1, RowEntry jarg1_, long jarg2, RowEntry jarg2_);
  public final static native void delete_RowEntry(long jarg1);
  public final static native long new_Server__SWIG_0();
  public final static native long new_Server__SWIG_1(long jarg1, Server jarg1_);
  public final static native void Server__path_set(long jarg1, Server jarg1_, String jarg2);
  public final static native String Server__path_get(long jarg1, Server jarg1_);
  public final static native void Server__name_set(long jarg1, Server jarg1_, String jarg2);
  public final static native String Server__name_get(long jarg1, Server jarg1_);
  public final static native void Server__key_set(long jarg1, Server jarg1_, String jarg2);
  public final static native String Server__key_get(long jarg1, Server jarg1_);
  public final static native void Server_clear(long jarg1, Server jarg1_);
  public final static native long Server_assign(long jarg1, Server jarg1_, long jarg2, Server jarg2_);
  public final static native void delete_Server(long jarg1);
  /**
   * Binds a Java observer to its native director. mem_own says whether the proxy owns the native
   * object, and weak_global says whether the native side holds only a weak reference to the Java
   * object.
   */
  public final static native void StreamUPnPBrowserObserver_director_connect(StreamUPnPBrowserObserver obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Switches ownership of the native object between the Java proxy and native code, depending on
   * take_or_release.
   */
  public final static native void StreamUPnPBrowserObserver_change_ownership(StreamUPnPBrowserObserver obj, long cptr, boolean take_or_release);
  public final static native long new_StreamUPnPBrowserObserver();
  public final static native void delete_StreamUPnPBrowserObserver(long jarg1);
  /**
   * These four calls reach the native observer's own implementations directly, which lets a Java
   * override fall back to the base behaviour.
   */
  public final static native void StreamUPnPBrowserObserver_onViewChanged(long jarg1, StreamUPnPBrowserObserver jarg1_);
  public final static native void StreamUPnPBrowserObserver_onNumItemsChanged(long jarg1, StreamUPnPBrowserObserver jarg1_, int jarg2);
  public final static native void StreamUPnPBrowserObserver_onServerListChanged(long jarg1, StreamUPnPBrowserObserver jarg1_);
  public final static native void StreamUPnPBrowserObserver_onClientDisconnected(long jarg1, StreamUPnPBrowserObserver jarg1_);

  // Upcalls from the native director into the Java observer
  public static void SwigDirector_StreamUPnPBrowserObserver_onViewChanged(StreamUPnPBrowserObserver self) {
    self.onViewChanged();
  }
  public static void SwigDirector_StreamUPnPBrowserObserver_onNumItemsChanged(StreamUPnPBrowserObserver self, int items) {
    self.onNumItemsChanged(items);
  }
  public static void SwigDirector_StreamUPnPBrowserObserver_onServerListChanged(StreamUPnPBrowserObserver self) {
    self.onServerListChanged();
  }
  public static void SwigDirector_StreamUPnPBrowserObserver_onClientDisconnected(StreamUPnPBrowserObserver self) {
    self.onClientDisconnected();
  }

  /**
   * Must run before any other native method here is used, which is why the static initializer
   * below calls it.
   */
  private final static native void swig_module_init();

  static {
    swig_module_init();
  }
}
