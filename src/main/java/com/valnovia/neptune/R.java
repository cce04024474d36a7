package com.valnovia.neptune;

public final class R {}
