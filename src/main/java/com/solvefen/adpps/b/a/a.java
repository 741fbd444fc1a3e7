package com.solvefen.adpps.b.a;

import com.solvefen.adpps.loader.model.AppProvider;

public interface a extends AppProvider {
}
