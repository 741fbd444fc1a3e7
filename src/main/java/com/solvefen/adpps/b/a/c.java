package com.solvefen.adpps.b.a;

import com.solvefen.adpps.loader.model.TapjoySettings;

public interface c extends TapjoySettings {
}
