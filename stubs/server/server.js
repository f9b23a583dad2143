// Stand-in for the app's chat backend (REST + socket.io), which can't be had here. Written from the
// app's Retrofit services (lite/network/remote) and their Moshi request/response models
// (lite/network/model): the same paths, methods, headers and JSON field names. Data is kept in
// memory. It also plays the upload target and the CDN (uploaded blobs, stickers, backgrounds).
//
// socket.io 4 speaks Engine.IO v4 / Socket.IO v5, the protocol io.socket:socket.io-client 2.1.0
// (the Java client the pom takes) speaks.
//
// Run: node server.js [port]   (or env PORT; port 0 picks a free one). Listens on 127.0.0.1 only
// and prints "listening on <port>". Sign-in codes are not sent by SMS: each one is printed as
// "OTP <phone> <code>". Stops on SIGTERM, or when its stdin (a pipe) is closed.
'use strict';
const http = require('http');
const fs = require('fs');
const crypto = require('crypto');
const { Server } = require('socket.io');
const data = require('./data');
const attachSocket = require('./socket');

const OLD_USER = 1; // OtpStatusCode
const NEW_USER = 2;

// ---------------------------------------------------------------------------------------------
// In-memory store

const users = new Map(); // id -> { id, phone, full_name, email, profile_url, password }
const usersByPhone = new Map(); // phoneKey -> user
const tokens = new Map(); // token -> { kind: app|login|verified|session|reset|setpw, ... }
const blobs = new Map(); // id -> blob
const blobsByUid = new Map();
const addressBooks = new Map(); // userId -> Map(phoneKey -> { name, phone, udid })
const deletedContacts = new Map(); // userId -> Map(phoneKey -> { name, phone })
const callLogs = []; // CallLogResponse.CallLog fields plus hiddenFor
const stickerIds = new Map(); // userId -> [sticker id]
const referrals = new Map(); // "userId:campaignId" -> ref code
const groups = new Map(); // id -> { id, name, avatarUrl, memberIds, removedIds, lastMessage, group }
const media = []; // MediaInGroupResponse fields
const seq = { user: 100000000000001, session: 1, blob: 1, call: 1 };
const UPLOAD_SECRET = crypto.randomBytes(16);

const now = () => new Date().toISOString();
const newToken = (record) => {
  const token = crypto.randomBytes(24).toString('hex');
  tokens.set(token, record);
  return token;
};
const sha = (s) => crypto.createHash('sha256').update(String(s)).digest('hex');
const otp = () => String(crypto.randomInt(0, 1000000)).padStart(6, '0');
const sendOtp = (phone, code) => console.log(`OTP ${phone} ${code}`);

// Phones compare by their digits, "+84…", "84…" and "0…" being the same number (as the app's
// standardizedPhoneNumber has it).
function phoneKey(phone) {
  let d = String(phone || '').replace(/\D/g, '');
  if (d.startsWith('84') && d.length > 10) d = d.slice(2);
  return d.replace(/^0+/, '');
}

function createUser(phone) {
  const user = { id: seq.user++, phone, full_name: null, email: null, profile_url: null, password: null };
  users.set(user.id, user);
  usersByPhone.set(phoneKey(phone), user);
  stickerIds.set(user.id, data.STICKERS.filter((s) => s.default).map((s) => s.id));
  return user;
}

function newSession(userId, appId) {
  const session = { kind: 'session', id: seq.session++, userId, appId, created_at: now(), updated_at: now() };
  session.token = newToken(session);
  return session;
}

const sessionBody = (s) => ({
  application_id: s.appId, created_at: s.created_at, token: s.token, updated_at: s.updated_at,
  user_id: s.userId, id: s.id,
});
const profile = (u) => ({ full_name: u.full_name, phone: u.phone, email: u.email, Id: String(u.id), profile_url: u.profile_url });
const registerContact = (u) => ({ Id: u.id, phone: u.phone, full_name: u.full_name, email: u.email, profile_url: u.profile_url });
const partner = (u) => ({ Id: u.id, full_name: u.full_name, email: u.email, phone: u.phone, profile_url: u.profile_url });

// Records a call in the log of everyone in it (the socket side calls this when a call ends).
function addCallLog(call) {
  const log = { call_id: seq.call++, created_at: Date.now() * 1e6, ...call, hiddenFor: new Set() };
  callLogs.push(log);
  return log;
}

// ---------------------------------------------------------------------------------------------
// Requests

const err = (status, message) => [status, { Code: status, Message: message }];

// Every value of a header (OkHttp may send TC-Token twice: the call's own and the interceptor's),
// without a "Bearer " prefix.
function headerValues(req, name) {
  return (req.headersDistinct[name] || [])
    .flatMap((v) => v.split(','))
    .map((v) => v.trim().replace(/^Bearer\s+/i, ''))
    .filter(Boolean);
}

function tokenRecord(req, header, kinds) {
  for (const t of headerValues(req, header)) {
    const rec = tokens.get(t);
    if (rec && kinds.includes(rec.kind)) return [t, rec];
  }
  return [null, null];
}

// The signed-in user: a session token in TC-Token or Authorization.
function sessionOf(req) {
  const [token, rec] = tokenRecord(req, 'tc-token', ['session']);
  if (rec) return [token, rec];
  return tokenRecord(req, 'authorization', ['session']);
}

function paged(list, q) {
  const offset = parseInt(q.get('offset'), 10) || 0;
  const limit = parseInt(q.get('limit'), 10);
  return list.slice(offset, limit > 0 ? offset + limit : undefined);
}

function bookOf(userId) {
  if (!addressBooks.has(userId)) addressBooks.set(userId, new Map());
  if (!deletedContacts.has(userId)) deletedContacts.set(userId, new Map());
  return [addressBooks.get(userId), deletedContacts.get(userId)];
}

function addContact(userId, c, udid) {
  const [book, deleted] = bookOf(userId);
  const key = phoneKey(c.phone);
  if (!key) return;
  if (Number(c.destroy) === 1) {
    if (book.delete(key)) deleted.set(key, { name: c.name ?? null, phone: c.phone });
    return;
  }
  book.set(key, { name: c.name ?? null, phone: c.phone, udid: udid || '' });
  deleted.delete(key);
}

function bookEntries(userId, q) {
  const udid = q.get('udid');
  return [...bookOf(userId)[0].values()].filter((c) => !udid || c.udid === udid);
}

// Parses multipart/form-data into { field: string | { filename, data } }.
function multipart(buf, type) {
  const m = /boundary=(?:"([^"]+)"|([^;\s]+))/.exec(type || '');
  if (!m) return null;
  const delim = Buffer.from('--' + (m[1] || m[2]));
  const parts = {};
  let pos = buf.indexOf(delim);
  while (pos >= 0 && buf.toString('latin1', pos + delim.length, pos + delim.length + 2) !== '--') {
    const start = pos + delim.length + 2;
    const next = buf.indexOf(delim, start);
    if (next < 0) break;
    const part = buf.subarray(start, next - 2);
    const split = part.indexOf('\r\n\r\n');
    const head = part.toString('utf8', 0, split);
    const name = /[\s;]name="([^"]*)"/.exec(head)?.[1];
    const filename = /filename="([^"]*)"/.exec(head)?.[1];
    const body = part.subarray(split + 4);
    if (name !== undefined) parts[name] = filename === undefined ? body.toString() : { filename, data: body };
    pos = next;
  }
  return parts;
}

// ---------------------------------------------------------------------------------------------
// REST routes: [method, path, handler, needs a signed-in user]. A handler gets
// { req, params, q, body, raw, user, token, base } and returns [status, body]: an object is sent
// as JSON, a string as a JSON string (the services read String replies through Moshi), a
// { type, body } file as is, and no body as an empty reply.

const routes = [];
const route = (method, path, auth, handler) => {
  const re = new RegExp('^/' + path.replace(/\./g, '\\.').replace(/\{(\w+)\}/g, '(?<$1>[^/]+)') + '$');
  routes.push({ method, re, auth, handler });
};

// --- sign-in (RestAuthService)

route('POST', 'api/session.json', false, ({ body }) => {
  const { application_id: appId, auth_key: key, timestamp, nonce, signature } = body;
  if (appId == null || !key) return err(400, 'application_id and auth_key are required');
  const signed = `application_id=${appId}&auth_key=${key}&nonce=${nonce}&timestamp=${timestamp}`;
  const expected = crypto.createHmac('sha1', key).update(signed).digest('hex');
  if (String(signature || '').toLowerCase() !== expected) return err(400, 'Invalid signature');
  const app = { kind: 'app', appId, created_at: now(), updated_at: now() };
  app.token = newToken(app);
  return [200, { application_id: appId, created_at: app.created_at, token: app.token, updated_at: app.updated_at }];
});

// The token from confirm_login_by_otp opens the user's session; a session token reads its own.
route('GET', 'api/session.json', false, ({ req }) => {
  const [token, rec] = tokenRecord(req, 'tc-token', ['verified', 'session']);
  if (!rec) return err(401, 'Unauthorized');
  if (rec.kind === 'verified') {
    rec.session = rec.session || newSession(rec.userId, rec.appId);
    return [200, sessionBody(rec.session)];
  }
  return [200, sessionBody({ ...rec, token })];
});

function startLogin(phone, appId) {
  const login = { kind: 'login', phone, appId, otp: otp() };
  login.token = newToken(login);
  sendOtp(phone, login.otp);
  return login;
}

route('POST', 'api/users/login_by_otp.json', false, ({ req, body }) => {
  const [, rec] = tokenRecord(req, 'tc-token', ['app', 'session']);
  if (!rec) return err(401, 'Unauthorized');
  if (!phoneKey(body.phone)) return err(400, 'phone is required');
  return [200, { token: startLogin(body.phone, rec.appId).token }];
});

route('POST', 'api/users/register_by_phone.json', false, ({ body }) => {
  if (!phoneKey(body.phone)) return err(400, 'phone is required');
  const known = usersByPhone.has(phoneKey(body.phone));
  return [200, { Code: known ? OLD_USER : NEW_USER, Message: 'OTP sent', Data: { token: startLogin(body.phone).token } }];
});

route('POST', 'api/users/confirm_login_by_otp.json', false, ({ req, body }) => {
  const [token, login] = tokenRecord(req, 'tc-login-key', ['login']);
  if (!login) return err(401, 'Unauthorized');
  if (String(body.otp) !== login.otp) return err(400, 'Wrong OTP code');
  tokens.delete(token);
  let user = usersByPhone.get(phoneKey(login.phone));
  const code = user ? OLD_USER : NEW_USER;
  user = user || createUser(login.phone);
  const verified = newToken({ kind: 'verified', userId: user.id, appId: login.appId });
  return [200, { Code: code, Message: 'OK', Data: { token: verified } }];
});

route('GET', 'api/users/resend_login_by_otp.json', false, ({ req }) => {
  const [token, login] = tokenRecord(req, 'tc-login-resend-key', ['login']);
  if (!login) return err(401, 'Unauthorized');
  login.otp = otp();
  sendOtp(login.phone, login.otp);
  const code = usersByPhone.has(phoneKey(login.phone)) ? OLD_USER : NEW_USER;
  return [200, { Code: code, Message: 'OTP sent', Data: { token } }];
});

route('POST', 'api/users/reset_password.json', false, ({ body }) => {
  const user = usersByPhone.get(phoneKey(body.phone));
  if (!user) return err(404, 'No user with this phone');
  const reset = { kind: 'reset', userId: user.id, otp: otp() };
  sendOtp(user.phone, reset.otp);
  return [200, { Code: OLD_USER, Message: 'OTP sent', Data: { token: newToken(reset) } }];
});

route('POST', 'api/users/confirm_reset_password.json', false, ({ req, body }) => {
  const [token, reset] = tokenRecord(req, 'tc-reset-key', ['reset']);
  if (!reset) return err(401, 'Unauthorized');
  if (String(body.otp) !== reset.otp) return err(400, 'Wrong OTP code');
  tokens.delete(token);
  return [200, { Code: OLD_USER, Message: 'OK', Data: { token: newToken({ kind: 'setpw', userId: reset.userId }) } }];
});

route('POST', 'api/users/set_password.json', false, ({ req, body }) => {
  const [token, rec] = tokenRecord(req, 'tc-set-password-key', ['setpw']);
  if (!rec) return err(401, 'Unauthorized');
  if (!body.password) return err(400, 'password is required');
  tokens.delete(token);
  users.get(rec.userId).password = sha(body.password);
  return [200, sessionBody(newSession(rec.userId, rec.appId))];
});

route('DELETE', 'api/login.json', true, ({ token }) => {
  tokens.delete(token);
  return [200, 'OK'];
});

// --- profiles

route('GET', 'api/users/by_phone.json', true, ({ q }) => {
  const user = usersByPhone.get(phoneKey(q.get('phone')));
  return user ? [200, registerContact(user)] : err(404, 'No user with this phone');
});

for (const path of ['api/users/{id}', 'api/registered_user/{id}']) {
  route('GET', path, true, ({ params }) => {
    const user = users.get(Number(params.id));
    return user ? [200, profile(user)] : err(404, 'No such user');
  });
}

// Both PUT forms: a profile change (full_name, email, profile_url) and a password change
// (ChangePassRequest: full_name, "passsword", old_password).
route('PUT', 'api/users/{id}', true, ({ params, body, user }) => {
  if (Number(params.id) !== user.id) return err(403, 'Not your profile');
  if (body.passsword) {
    if (user.password && sha(body.old_password) !== user.password) return err(400, 'Wrong password');
    user.password = sha(body.passsword);
  }
  for (const f of ['full_name', 'email', 'profile_url']) if (body[f] != null) user[f] = body[f];
  return [200, 'OK'];
});

// --- referral, campaign, countries, app update, settings

// A referral code names another registered user, by phone or id; each campaign takes one.
route('POST', 'api/apply_ref_code', true, ({ body, user }) => {
  const key = `${user.id}:${body.campaign_id ?? 2}`;
  if (referrals.has(key)) return err(400, 'A referral code was already applied');
  const owner = users.get(Number(body.ref_code)) || usersByPhone.get(phoneKey(body.ref_code));
  if (!owner || owner.id === user.id) return err(404, 'Unknown referral code');
  referrals.set(key, body.ref_code);
  return [200, { result: 'success' }];
});

route('GET', 'api/check_apply_ref_code', true, ({ q, user }) => {
  if (referrals.has(`${user.id}:${q.get('campaign_id')}`)) return err(400, 'A referral code was already applied');
  return [200, { result: 'available' }];
});

route('GET', 'api/campaign/gchat', false, () => [200, { popups: [], is_show: false }]);

route('GET', 'api/v1/list_country_code', false, ({ base }) => [200, { list_country_code: data.countries(base) }]);

route('POST', 'api/v1/check-update', false, ({ body }) => {
  const build = Number(body.build) || 0;
  return [200, { force_update: build < data.APP_VERSION.minBuild, latest_version: build >= data.APP_VERSION.latestBuild }];
});

route('GET', 'api/account_settings.json', false, ({ req, base }) => {
  if (!headerValues(req, 'tc-account-key').length) return err(401, 'Unauthorized');
  return [200, { api_endpoint: base, cdn_endpoint: `${base}/profiles/`, chat_endpoint: base, turnserver_endpoint: '' }];
});

// --- uploads: create the blob, POST the file to blod_object.params with its form_data, then
// complete.json; the bytes are then served at <cdn_endpoint><uid>.

route('POST', 'api/content/blobs.json', true, ({ body, user, base }) => {
  if (!body.name) return err(400, 'name is required');
  const uid = crypto.randomBytes(16).toString('hex');
  const date = now().replace(/[-:]|\.\d+/g, '');
  const policy = Buffer.from(JSON.stringify({ expiration: new Date(Date.now() + 3600e3).toISOString(), conditions: [{ bucket: 'profiles' }, { key: uid }] })).toString('base64');
  const blob = {
    id: seq.blob++, uid, content_type: body.content_type || 'application/octet-stream', name: body.name,
    size: Number(body.size) || 0, status: 'pending', public: body.public !== false, method_request: 'POST',
    set_complete_at: 0, owner: user.id, policy, signature: crypto.createHmac('sha256', UPLOAD_SECRET).update(policy).digest('hex'),
  };
  blobs.set(blob.id, blob);
  blobsByUid.set(uid, blob);
  const { owner, policy: _, signature, bytes, ...shown } = blob;
  return [200, {
    ...shown,
    blod_object: {
      params: `${base}/upload`,
      method: 'POST',
      form_data: {
        key: uid, policy, 'x-amz-algorithm': 'AWS4-HMAC-SHA256', 'x-amz-credential': `local/${date.slice(0, 8)}/local/s3/aws4_request`,
        'x-amz-date': date, 'x-amz-meta-netachat': String(user.id), 'x-amz-signature': signature,
        'Content-Type': blob.content_type, bucket: 'profiles',
      },
    },
  }];
});

route('POST', 'upload', false, ({ req, raw }) => {
  const form = multipart(raw, req.headers['content-type']);
  const blob = form && blobsByUid.get(form.key);
  if (!blob || form.policy !== blob.policy || form['x-amz-signature'] !== blob.signature) return err(403, 'Bad upload signature');
  if (!form.file || typeof form.file === 'string') return err(400, 'file is required');
  blob.bytes = form.file.data;
  blob.status = 'uploaded';
  return [Number(form.success_action_status) === 201 ? 201 : 204];
});

route('PUT', 'api/content/blobs/{id}/complete.json', true, ({ params, user }) => {
  const blob = blobs.get(Number(params.id));
  if (!blob || blob.owner !== user.id) return err(404, 'No such blob');
  if (!blob.bytes) return err(400, 'The file was not uploaded');
  blob.status = 'complete';
  blob.set_complete_at = Math.floor(Date.now() / 1000);
  return [200];
});

// The blob's download URL, by id or uid.
route('GET', 'api/content/blobs/{param}', true, ({ params, base }) => {
  const blob = blobs.get(Number(params.param)) || blobsByUid.get(params.param);
  return blob ? [200, `${base}/profiles/${blob.uid}`] : err(404, 'No such blob');
});

route('GET', 'profiles/{uid}', false, ({ params }) => {
  const blob = blobsByUid.get(params.uid);
  if (!blob || !blob.bytes) return err(404, 'Not found');
  return [200, { type: blob.content_type, body: blob.bytes }];
});

// --- contacts (RestContactService)

// force 1 sends the whole address book: contacts left out of it count as deleted.
route('POST', 'api/address_book.json', true, ({ body, user }) => {
  const contacts = Array.isArray(body.contacts) ? body.contacts : [];
  if (Number(body.force) === 1) {
    const [book, deleted] = bookOf(user.id);
    const sent = new Set(contacts.map((c) => phoneKey(c.phone)));
    for (const [key, c] of book) {
      if (!sent.has(key)) {
        book.delete(key);
        deleted.set(key, { name: c.name, phone: c.phone });
      }
    }
  }
  contacts.forEach((c) => addContact(user.id, c, body.udid));
  const matched = contacts
    .filter((c) => Number(c.destroy) !== 1)
    .map((c) => usersByPhone.get(phoneKey(c.phone)))
    .filter((u) => u && u.id !== user.id);
  return [200, { items: matched.map(registerContact), total: matched.length }];
});

route('GET', 'api/address_book.json', true, ({ q, user }) => {
  const list = bookEntries(user.id, q).map((c) => {
    const u = usersByPhone.get(phoneKey(c.phone));
    return { name: c.name, phone: c.phone, uuid: u ? String(u.id) : null };
  });
  return [200, paged(list, q)];
});

route('GET', 'api/registered_users.json', true, ({ q, user }) => {
  const list = bookEntries(user.id, q)
    .map((c) => usersByPhone.get(phoneKey(c.phone)))
    .filter((u) => u && u.id !== user.id);
  return [200, { items: paged(list, q).map(registerContact), total: list.length }];
});

route('POST', 'api/new_address_book.json', true, ({ body, user }) => {
  const c = (body.contacts || [])[0];
  if (!c || !phoneKey(c.phone)) return err(400, 'a contact with a phone is required');
  addContact(user.id, c, '');
  const u = usersByPhone.get(phoneKey(c.phone));
  return [200, u ? registerContact(u) : { phone: c.phone }];
});

route('GET', 'api/address_book_deleted', true, ({ user }) => [200, { address_book: [...bookOf(user.id)[1].values()] }]);

// --- call log (RestCallLogService)

route('GET', 'api/call_log.json', true, ({ q, user }) => {
  const relate = Number(q.get('relate_uid')) || null;
  const involves = (log, id) => log.caller_uin === id || (log.callee_uins || []).includes(id);
  const calls = callLogs
    .filter((log) => involves(log, user.id) && !log.hiddenFor.has(user.id) && (!relate || involves(log, relate)))
    .sort((a, b) => b.created_at - a.created_at)
    .map(({ hiddenFor, ...log }) => log);
  const limit = parseInt(q.get('limit'), 10);
  return [200, { calls: limit > 0 ? calls.slice(0, limit) : calls }];
});

// Deleting hides the calls from this user's log only; the others in the call keep them.
route('POST', 'api/call_log/delete', true, ({ body, user }) => {
  const ids = new Set(String(body.call_id || '').split(',').map(Number).filter(Boolean));
  callLogs.filter((log) => ids.has(log.call_id)).forEach((log) => log.hiddenFor.add(user.id));
  return [200];
});

// --- stickers, backgrounds (RestStickerService, GroupChatService)

route('GET', 'api/list_stickers', false, ({ base }) => [200, { stickers: data.stickers(base), version: 1 }]);
route('GET', 'api/v2/list_stickers', true, ({ base }) => [200, { stickers: data.stickers(base), version: 1 }]);
route('GET', 'api/list_stickers_id_current_user', true, ({ user }) => [200, { stickers_id: stickerIds.get(user.id) || [] }]);

route('POST', 'api/update_stickers_id_current_user', true, ({ body, user }) => {
  const known = new Set(data.STICKERS.map((s) => s.id));
  stickerIds.set(user.id, (body.stickers_id || []).filter((id) => known.has(id)));
  return [200, 'OK'];
});

route('GET', 'api/background/list', false, ({ base }) => [200, { chatBackgrounds: data.backgrounds(base) }]);

// --- groups and their media (filled by the socket side)

route('GET', 'api/groups/{id}', true, ({ params, user }) => {
  const g = groups.get(Number(params.id));
  if (!g || !g.memberIds.has(user.id)) return err(404, 'No such group');
  const people = (ids) => [...ids].map((id) => users.get(id)).filter(Boolean).map(partner);
  return [200, {
    Id: g.id, Name: g.name, AvatarUrl: g.avatarUrl, users: people(g.memberIds),
    removed_users: people(g.removedIds || []), Messsage: g.lastMessage, Group: g.group,
  }];
});

// A message_id or media_uid picks one item (with its index in the list and the total);
// otherwise a page of the group's media, newest first. Attachments are always sent: the viewer and
// the gallery ask with load_attachments=false and still read a file's name and extension from them.
route('GET', 'api/v2/media_chat.json', true, ({ q, user }) => {
  const g = groups.get(Number(q.get('group_id')));
  if (!g || !g.memberIds.has(user.id)) return err(404, 'No such group');
  const type = q.get('media_type');
  const list = media
    .filter((m) => m.group_id === g.id && (!type || String(m.media_type) === type))
    .sort((a, b) => b.msg_create_at - a.msg_create_at);
  const messageId = q.get('message_id');
  const mediaUid = q.get('media_uid');
  if (messageId || mediaUid) {
    const index = list.findIndex((m) => (messageId ? String(m.message_id) === messageId : m.media_uid === mediaUid));
    return index < 0 ? err(404, 'No such media') : [200, { ...list[index], total: list.length, index }];
  }
  return [200, paged(list, q)];
});

// ---------------------------------------------------------------------------------------------
// Server

function handle(req, res) {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const url = new URL(req.url, 'http://localhost');
    const path = url.pathname.replace(/\/+/g, '/');
    const base = `http://${req.headers.host}`;
    let result;
    try {
      result = dispatch(req, path, url.searchParams, Buffer.concat(chunks), base);
    } catch (e) {
      console.error(e);
      result = err(500, 'Internal error');
    }
    const [status, body] = result;
    if (body === undefined) {
      res.writeHead(status).end();
    } else if (Buffer.isBuffer(body.body)) {
      res.writeHead(status, { 'Content-Type': body.type, 'Content-Length': body.body.length }).end(body.body);
    } else {
      res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' }).end(JSON.stringify(body));
    }
  });
}

function dispatch(req, path, q, raw, base) {
  const file = req.method === 'GET' && data.cdnFile(path);
  if (file) return [200, file];
  const r = routes.find((x) => x.method === req.method && x.re.test(path));
  if (!r) return err(404, 'Not found');
  const params = r.re.exec(path).groups || {};
  let body = {};
  if (raw.length && !/multipart/.test(req.headers['content-type'] || '')) {
    try {
      body = JSON.parse(raw.toString()) || {};
    } catch (e) {
      return err(400, 'Body is not JSON');
    }
  }
  let user = null;
  let token = null;
  if (r.auth) {
    const [t, session] = sessionOf(req);
    user = session && users.get(session.userId);
    if (!user) return err(401, 'Unauthorized');
    token = t;
  }
  return r.handler({ req, params, q, body, raw, user, token, base });
}

function start(port) {
  const server = http.createServer(handle);
  const io = new Server(server);
  // A socket signs in with its session token: auth.token, query token, or the TC-Token header.
  io.use((socket, next) => {
    const hs = socket.handshake;
    const given = [hs.auth && hs.auth.token, hs.query.token, ...String(hs.headers['tc-token'] || '').split(',')];
    const rec = given.map((t) => tokens.get(String(t || '').trim().replace(/^Bearer\s+/i, ''))).find((r) => r && r.kind === 'session');
    if (!rec) return next(new Error('Unauthorized'));
    socket.data.userId = rec.userId;
    next();
  });
  io.on('connection', (socket) => socket.join(`user:${socket.data.userId}`));
  attachSocket(io, { users, groups, media, addCallLog });
  server.listen(port, '127.0.0.1', () => console.log(`listening on ${server.address().port}`));
  return { server, io };
}

module.exports = { start, store: { users, groups, media, addCallLog } };

if (require.main === module) {
  const port = Number(process.argv[2] ?? process.env.PORT ?? 8080);
  const { io } = start(port);
  const stop = () => {
    io.close(() => process.exit(0));
    setTimeout(() => process.exit(0), 1000).unref();
  };
  process.on('SIGTERM', stop);
  // Only a pipe is watched: started in the background with stdin at /dev/null it keeps running.
  if (fs.fstatSync(0).isFIFO() || fs.fstatSync(0).isSocket()) {
    process.stdin.on('end', stop).resume();
  }
}
