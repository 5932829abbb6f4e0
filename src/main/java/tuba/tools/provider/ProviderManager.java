/*
 * A lazily created, process-wide registry of FileProvider objects keyed by path string.
 * getProvider reuses an existing provider or, on the first request, creates the file through
 * RootHelper if it is missing and registers a new FileProvider for it. remove and clear close
 * providers before dropping them. saveState and restoreState store the whole map in a Bundle as a
 * Serializable and read it back.
 */
package tuba.tools.provider;

import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import tuba.tools.HexApp;
import tuba.tools.core.ProviderException;
import tuba.tools.shell.RootHelper;

public class ProviderManager {
    /**
     * Keys are the exact strings passed in and are not normalized, so "/a/b" and "/a//b" would be
     * separate entries.
     */
    private HashMap<String, FileProvider>   providers = new HashMap<String, FileProvider>();
    private static ProviderManager          instance;

    /**
     * Only instance creation is synchronized; the map methods below take no lock.
     */
    public synchronized static ProviderManager getInstance() {
        if(instance == null) {
            instance = new ProviderManager();
        }
        return instance;
    }

    private ProviderManager(){ }

    public void clear() {
        for (FileProvider f : providers.values()) {
            f.close();
        }
        providers.clear();
    }

    public ArrayList getPaths() {
        // Returns a new list, so changing it does not affect the registry.
        return new ArrayList(providers.keySet());
    }

    public boolean contains(String path) {
        return  providers.containsKey(path);
    }

    public FileProvider getProvider(String path) throws IOException, ProviderException {
        FileProvider result = providers.get(path);
        Log.d("ProviderManager", "Get provider for : " + path);
        if(result == null) {
            Log.d("ProviderManager", " * need to create provider for : " + path);

            File f = new File(path);
            // A missing file is created first, through RootHelper with the application instance as
            // context.
            if( !f.exists()  ) {
                RootHelper.getInstance().createNewFile(HexApp.getInstance(),f);
            }
            result = new FileProvider(f);
            // The provider is cached only after its construction succeeds; if construction throws,
            // nothing is stored.
            providers.put(path,result);
        }
        return result;
    }
    public FileProvider remove(String path) {
        FileProvider f  = providers.get(path);
        if(f!=null) {
            f.close();
        }
        // The provider returned here has already been closed, and the result is null when nothing
        // was registered for the path.
        return providers.remove(path);
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState!=null) {
            // Replaces the map outright, and providers held in the previous map are not closed.
            providers = (HashMap) savedInstanceState.getSerializable("ProviderManager.data");
        }
    }

    public void saveState(Bundle savedInstanceState) {
        if (savedInstanceState!=null) {
            savedInstanceState.putSerializable("ProviderManager.data", providers);
        }
    }
}
