// Stand-in for the NESToolbox component's object, which an application holds: the entry point and IMDB that its helpers take.
package NESToolbox;

import com.progamma.IMDBObj;
import com.progamma.is.WebEntryPoint;

public class NESToolboxComponent extends WebEntryPoint {
    public WebEntryPoint MainFrm = this;
    public IMDBObj IMDB = new IMDBObj();
}
