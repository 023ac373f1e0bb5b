package app.callbacks;

import android.content.DialogInterface;

/**
 * Removes a server after confirmation. The list size is read only after removal, matching the
 * direct path in ServerRowClickListener.
 */
public final class RemoveServerConfirmListener implements DialogInterface.OnClickListener
{
  public final ServerListAdapter holder;
  public final String guid;
  public final int position;
  public RemoveServerConfirmListener(ServerListAdapter adapter, String serverGuid, int index)
  {
    holder = adapter;
    guid=serverGuid;
    position=index;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    holder.activity.getMainViewModel().removeServer(guid);
    holder.notifyItemRangeRemoved(position, 1);
    holder.notifyItemRangeChanged(position, holder.activity.getMainViewModel().getServersCache().size(),null);

  }
}
