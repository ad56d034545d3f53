/*
 * Groups one database transaction with the adapters and queries that share it: six
 * TicketInsertionAdapter and five TicketDeleteQuery instances, each built on the same transaction
 * and told apart by an integer selector. A static helper maps a cursor row to an EncodedTicket,
 * reading columns by name and tolerating absent ones, and a lock instance is exposed for callers.
 */
package app.db.dao;

import android.database.Cursor;

import app.common.CursorUtils;

import app.database.DatabaseTransaction;

import app.lock.SharedLock;

import app.model.EncodedTicket;

public final class QrCodeDao {
	public final DatabaseTransaction _db;
	/** How the adapters write values that are not plain columns (zone lists). */
	public final app.db.Converters converters = new app.db.Converters();

	public QrCodeDao(DatabaseTransaction tx) {
		_db = tx;
		// The insertion adapters receive this DAO as well as the transaction; field initializers
		// such as converters and lock have already run before this constructor body.
		productDao = new TicketInsertionAdapter(this, tx, 0);
		ticketDao = new TicketInsertionAdapter(this, tx, 1);
		profileDao = new TicketInsertionAdapter(this, tx, 2);
		templateDao = new TicketInsertionAdapter(this, tx, 3);
		orderDao = new TicketInsertionAdapter(this, tx, 4);
		tripDao = new TicketInsertionAdapter(this, tx, 5);
		qrCodeCache = new TicketDeleteQuery(tx, 2);
		qrCodeIndex = new TicketDeleteQuery(tx, 3);
		qrCodeUpdater = new TicketDeleteQuery(tx, 4);
		qrCodeRemover = new TicketDeleteQuery(tx, 0);
		qrCodeCounter = new TicketDeleteQuery(tx, 1);
	}

	public static EncodedTicket toQrCode(Cursor c) {
		// The -1 checks below treat a missing column as a default rather than an error: a cursor
		// selecting only _id and data yields version 0 and a null qr_code and animation.
		final int _idPos = CursorUtils.getColumnIndex(c, "_id");
		final int versionPos = CursorUtils.getColumnIndex(c, "version");
		final int dataPos = CursorUtils.getColumnIndex(c, "data");
		final int encodedPos = CursorUtils.getColumnIndex(c, "qr_code");
		final int animationPos = CursorUtils.getColumnIndex(c, "animation");

		final int _id = _idPos == -1 ? 0 : c.getInt(_idPos);
		final int version = versionPos == -1 ? 0 : c.getInt(versionPos);
		final String data = dataPos == -1 ? null : c.getString(dataPos);
		final String encoded = encodedPos == -1 ? null : c.getString(encodedPos);
		final String animation = animationPos == -1 ? null : c.getString(animationPos);

		return new EncodedTicket(_id, version, data, encoded, animation);
	}

	public final SharedLock lock = new SharedLock();

	public final TicketDeleteQuery qrCodeRemover;
	public final TicketDeleteQuery qrCodeCounter;
	public final TicketDeleteQuery qrCodeCache;
	public final TicketDeleteQuery qrCodeIndex;
	public final TicketDeleteQuery qrCodeUpdater;
	public final TicketInsertionAdapter productDao;
	public final TicketInsertionAdapter ticketDao;
	public final TicketInsertionAdapter profileDao;
	public final TicketInsertionAdapter templateDao;
	public final TicketInsertionAdapter orderDao;
	public final TicketInsertionAdapter tripDao;
}
