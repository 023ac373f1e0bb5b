/*
 * Runs the confirmed removal of a server from the main list when the dialog's positive button is
 * pressed, doing the same steps as the unconfirmed path in ServerRowClickListener.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class RemoveServerConfirmListener implements DialogInterface.OnClickListener
{
  public final ServerListAdapter adapter;
  public final String guid;
  public final int position;
  public RemoveServerConfirmListener(ServerListAdapter adapter, String serverGuid, int index)
  {
    this.adapter = adapter;
    guid=serverGuid;
    position=index;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    adapter.activity.getMainViewModel().removeServer(guid);
    adapter.notifyItemRangeRemoved(position, 1);
    // Rebinds every row from the removed position onward. For example, position 2 with 5 cached
    // servers left notifies 5 items starting at 2.
    adapter.notifyItemRangeChanged(position, adapter.activity.getMainViewModel().getServersCache().size(),null);

  }
}
