// The socket.io side of the chat backend stand-in (server.js): written from the app's IOSocket
// (lite/socket), whose event names it uses, and from the socket request/entity models
// (lite/socket/request, lite/entity/socket) for the JSON field names. Every request is answered
// through its acknowledgement: {result: 1, ...} on success, {Code, Message} when refused.
// Pushed events go to the rooms user:<id> the connections joined.
'use strict';

const ONE_BY_ONE = 3; // group type of a 1-1 chat
const SECRET = 1; // group type of a secret chat (NeGroup.isSecretChat)
const SEEN = 3; // message status the app sends when a message is read
const RECEIVED = 2;
const LIVE_LOCATION = 15; // message type of a live location (duration in seconds)

module.exports = function attachSocket(io, { users, groups, media, addCallLog }) {
  const messages = new Map(); // message_id -> socket Message
  const calls = new Map(); // call_id -> Call
  const groupCalls = new Map(); // message_id -> group call
  const links = new Map(); // token -> group id
  const online = new Map(); // user id -> open connections
  const fcm = new Map(); // user id -> Set(token)
  const seq = { group: 1, message: 1, call: 1 };
  const ok = (extra) => ({ result: 1, ...extra });
  const fail = (code, message) => ({ Code: code, Message: message });
  const stamp = () => Date.now();
  // The app escapes the attachments JSON it sends (StringUtils.handleSpecialChar: \ -> \\, " -> \");
  // its reader parses plain JSON, so text that is not JSON is delivered unescaped.
  const readable = (text) => {
    if (typeof text !== 'string') return text;
    try {
      JSON.parse(text);
      return text;
    } catch (e) {
      return text.replace(/\\(["\\])/g, '$1');
    }
  };
  const num = (v) => Number(v);

  const groupJson = (g) => ({
    group_id: g.id, name: g.name, avatar_url: g.avatarUrl, description: g.description, type: g.type,
    owner_uin: g.owner, creator_uin: g.creator, occupants_uins: [...g.memberIds], admin_uins: [...g.admins],
    blocked_uins: [...g.blocked], muted_uins: [...g.muted], pinned_uins: [...g.pinned],
    removed_uins: [...g.removedIds], last_message_id: g.lastMessage ? g.lastMessage.message_id : null,
    last_message: g.lastMessage, background: g.background, created_at: g.createdAt, updated_at: g.updatedAt,
    secrets: g.secrets, last_sos_messages: g.sos || [],
  });
  // server.js's REST side reads g.group for the group's socket form.
  const touch = (g) => {
    g.updatedAt = stamp();
    g.group = groupJson(g);
    return g.group;
  };
  const newGroup = (type, owner, memberIds, name, avatarUrl) => {
    const g = {
      id: seq.group++, type, owner, creator: owner, name, avatarUrl, description: null, background: null,
      memberIds: new Set([owner, ...memberIds]), removedIds: new Set(), admins: new Set([owner]),
      blocked: new Set(), muted: new Set(), pinned: new Set(), lastMessage: null, createdAt: stamp(),
    };
    groups.set(g.id, g);
    touch(g);
    return g;
  };
  // A photo (one item per image), audio, video or file message fills the group's media list
  // (MediaInGroupResponse, served by api/v2/media_chat.json); media_uid is the url's last segment.
  const addMedia = (m) => {
    let at = m.attachments;
    try {
      if (typeof at === 'string') at = JSON.parse(at);
    } catch (e) {
      return;
    }
    const items = { 2: at && at.images, 3: at && at.audio && [at.audio], 4: at && at.video && [at.video], 12: at && at.file && [at.file] }[m.type] || [];
    items.filter((i) => i && i.url).forEach((i) => media.push({
      group_id: num(m.group_id), message_id: num(m.message_id), sender_uin: num(m.sender_uin),
      media_uid: String(i.url).split('/').pop(), media_type: num(m.type),
      attachments: JSON.stringify(num(m.type) === 2 ? { images: [i] } : at), msg_create_at: num(m.created_at),
    }));
  };
  // The people sharing a group with the user (their online status concerns them).
  const contactsOf = (uid) => {
    const ids = new Set();
    for (const g of groups.values()) if (g.memberIds.has(uid)) g.memberIds.forEach((id) => ids.add(id));
    ids.delete(uid);
    return ids;
  };
  const rooms = (ids) => [...ids].map((id) => `user:${id}`);
  const status = (uid) => ({ uin: String(uid), online_status: online.get(uid) ? 1 : 0, last_seen_at: stamp() });
  const callOf = (id) => calls.get(String(id));
  // io.to([]) would reach everyone, so an empty list sends nothing.
  const emitTo = (ids, event, payload) => {
    if (ids.size || ids.length) io.to(rooms(ids)).emit(event, payload);
  };

  io.on('connection', (socket) => {
    const uid = socket.data.userId;
    const me = users.get(uid) || {};
    // To the other members of a group (and this user's other connections), not back to this one.
    const toGroup = (g, event, payload) => {
      const r = rooms(g.memberIds);
      if (r.length) socket.to(r).emit(event, payload);
    };
    const toUsers = (ids, event, payload) => {
      const r = rooms(ids);
      if (r.length) socket.to(r).emit(event, payload);
    };
    // Runs a request whose group must exist and count this user as a member.
    const inGroup = (id, fn) => {
      const g = groups.get(num(id));
      if (!g || !g.memberIds.has(uid)) return fail(403, 'Not a member of this group');
      return fn(g);
    };
    const on = (event, fn) => socket.on(event, (data, ack) => {
      let reply;
      try {
        reply = fn(data || {});
      } catch (e) {
        console.error(e);
        reply = fail(500, 'Internal error');
      }
      if (typeof ack === 'function') ack(reply);
    });
    const groupUpdate = (g, fields) => {
      touch(g);
      toGroup(g, 'update_group', { group_id: g.id, ...fields });
    };

    online.set(uid, (online.get(uid) || 0) + 1);
    if (online.get(uid) === 1) toUsers(contactsOf(uid), 'user_status', status(uid));
    socket.on('disconnect', () => {
      online.set(uid, online.get(uid) - 1);
      if (!online.get(uid)) emitTo(contactsOf(uid), 'user_status', status(uid));
    });

    on('login', () => ok({ uin: String(uid), users: [...contactsOf(uid)].map(status) }));
    on('logout', () => ok());
    on('register_fcm', (d) => {
      if (!fcm.has(uid)) fcm.set(uid, new Set());
      fcm.get(uid).add(d.token);
      return ok();
    });
    on('unregister_fcm', (d) => ok({ removed: fcm.has(uid) && fcm.get(uid).delete(d.token) }));

    // --- messages
    on('create_message', (d) => inGroup(d.group_id, (g) => {
      if (g.type === ONE_BY_ONE && g.blocked.size) return fail(403, 'Blocked');
      // A send retried with its nonce (the client's id for it, e.g. on a reconnect) gets the message made the first time.
      const again = d.nonce && [...messages.values()].find((x) => x.nonce === d.nonce && x.sender_uin === String(uid));
      if (again) return ok({ message: again });
      const m = {
        message_id: String(seq.message++), group_id: String(g.id), message: d.message, sender_uin: String(uid),
        created_at: String(stamp()), updated_at: String(stamp()), order_id: seq.message, status: 1,
        recipient_uins: [...g.memberIds].filter((id) => id !== uid), received_uins: [], seen_uins: [], deleted_uins: [],
        type: d.type, attachments: readable(d.attachments), group_name: g.name, group_type: g.type, nonce: d.nonce,
        version: d.version, is_encrypted: !!d.is_encrypted, mentioned_all: !!d.mentioned_all,
        sender_name: d.sender_name || me.full_name, sender_avatar: d.sender_avatar || me.profile_url,
      };
      messages.set(m.message_id, m);
      addMedia(m);
      g.lastMessage = m;
      touch(g);
      toGroup(g, 'new_message', m);
      return ok({ message: m });
    }));
    on('update_message', (d) => inGroup(d.group_id, (g) => {
      const m = messages.get(String(d.message_id));
      if (!m || m.group_id !== String(g.id)) return fail(404, 'No such message');
      const list = d.status === SEEN ? m.seen_uins : d.status === RECEIVED ? m.received_uins : null;
      if (list && !list.includes(uid)) list.push(uid);
      // Seen on a message is seen on every earlier one of the group, for this user.
      if (d.status === SEEN) visible(g).filter((x) => num(x.message_id) < num(m.message_id) && !x.seen_uins.includes(uid)).forEach((x) => x.seen_uins.push(uid));
      if (d.message != null) m.message = d.message;
      m.updated_at = String(stamp());
      toGroup(g, 'update_message', m);
      return ok({ message: m });
    }));
    on('delete_message', (d) => inGroup(d.group_id, (g) => {
      const m = messages.get(String(d.message_id));
      if (!m || m.group_id !== String(g.id)) return fail(404, 'No such message');
      if (d.delete_all) {
        if (m.sender_uin !== String(uid)) return fail(403, 'Only the sender deletes for everyone');
        messages.delete(m.message_id);
        for (let i = media.length - 1; i >= 0; i--) if (String(media[i].message_id) === m.message_id) media.splice(i, 1);
        if (g.lastMessage === m) g.lastMessage = null;
        touch(g);
        // The app removes a pushed message whose status is 4 (deleted) or whose deleted_uins hold the user.
        toGroup(g, 'delete_message', { ...m, status: 4 });
      } else {
        m.deleted_uins.push(uid);
        toUsers([uid], 'delete_message', m);
      }
      return ok();
    }));
    const visible = (g) => [...messages.values()].filter((m) => m.group_id === String(g.id) && !m.deleted_uins.includes(uid));
    on('list_message', (d) => inGroup(d.group_id, (g) => {
      const before = d.last_message_id ? num(d.last_message_id) : Infinity;
      const list = visible(g).filter((m) => num(m.message_id) < before).reverse();
      return ok({ messages: d.psize > 0 ? list.slice(0, d.psize) : list });
    }));
    on('list_pinned_message', (d) => inGroup(d.group_id, (g) => ok({ messages: visible(g).filter((m) => m.pinned_at) })));
    on('pin_message', (d) => inGroup(d.group_id, (g) => {
      const m = messages.get(String(d.message_id));
      if (!m || m.group_id !== String(g.id)) return fail(404, 'No such message');
      m.pinned_at = stamp();
      groupUpdate(g, { pinned_message: m });
      return ok();
    }));
    on('unpin_message', (d) => inGroup(d.group_id, (g) => {
      const list = visible(g).filter((m) => m.pinned_at && (d.unpin_all || m.message_id === String(d.message_id)));
      list.forEach((m) => delete m.pinned_at);
      groupUpdate(g, { unpinned_message_all: list });
      return ok();
    }));

    // --- groups
    // Listing changes nothing: each group as it stands, with this user's count of messages from others not yet seen.
    const unread = (g) => visible(g).filter((m) => m.sender_uin !== String(uid) && !m.seen_uins.includes(uid)).length;
    on('list_group', (d) => {
      const mine = [...groups.values()].filter((g) => g.memberIds.has(uid)).map((g) => ({ ...groupJson(g), unread_cnt: unread(g) }));
      mine.sort((a, b) => (d.sort_by === 2 ? b.created_at - a.created_at : b.updated_at - a.updated_at));
      const size = d.psize > 0 ? d.psize : mine.length;
      return ok({ groups: mine.slice((d.pindex || 0) * size, ((d.pindex || 0) + 1) * size) });
    });
    const sameMembers = (g, ids) => g.memberIds.size === ids.size && [...ids].every((id) => g.memberIds.has(id));
    on('check_group', (d) => {
      const ids = new Set((d.occupants_uins || []).map(num));
      const g = [...groups.values()].find((x) => x.type === d.type && ids.has(uid) && sameMembers(x, ids));
      return g ? ok({ group: touch(g) }) : fail(404, 'No such group');
    });
    on('create_group', (d) => {
      const ids = new Set([uid, ...(d.occupants_uins || []).map(num)]);
      if ([...ids].some((id) => !users.has(id))) return fail(404, 'No such user');
      if (d.type === ONE_BY_ONE) {
        const found = [...groups.values()].find((x) => x.type === ONE_BY_ONE && sameMembers(x, ids));
        if (found) return ok({ group: touch(found) });
      }
      const g = newGroup(d.type, uid, ids, d.name, d.avatar_url);
      toGroup(g, 'create_group', g.group);
      return ok({ group: g.group });
    });
    on('update_group', (d) => inGroup(d.group_id, (g) => {
      const fields = {};
      for (const [key, prop] of [['name', 'name'], ['avatar_url', 'avatarUrl'], ['description', 'description'], ['background', 'background']]) {
        // An empty name (sent with other changes, e.g. a member added) leaves the name as it is.
        if (d[key] != null && !(key === 'name' && d[key] === '')) fields[key] = g[prop] = d[key];
      }
      if (d.owner_uin != null) fields.owner_uin = g.owner = num(d.owner_uin);
      const added = (d.push_all || []).map(num).filter((id) => users.has(id) && !g.memberIds.has(id));
      const removed = (d.pull_all || []).map(num).filter((id) => g.memberIds.has(id));
      if (removed.length && g.owner !== uid && !g.admins.has(uid)) return fail(403, 'Only an admin removes members');
      removed.forEach((id) => { g.memberIds.delete(id); g.removedIds.add(id); });
      if (removed.length) fields.pull_all = removed;
      groupUpdate(g, fields);
      removed.forEach((id) => socket.to(`user:${id}`).emit('update_group', { group_id: g.id, pull_all: removed }));
      if (added.length) {
        added.forEach((id) => g.memberIds.add(id));
        touch(g);
        toGroup(g, 'update_group', { group_id: g.id, push_all: added });
        toUsers(added, 'create_group', g.group);
      }
      return ok({ group: g.group });
    }));
    const admins = (add) => (d) => inGroup(d.group_id, (g) => {
      if (g.owner !== uid) return fail(403, 'Only the owner changes admins');
      const ids = (d.admin_uins || []).map(num).filter((id) => g.memberIds.has(id));
      ids.forEach((id) => (add ? g.admins.add(id) : g.admins.delete(id)));
      groupUpdate(g, add ? { added_admin_all: ids } : { deleted_admin_all: ids });
      return ok();
    });
    on('add_admin', admins(true));
    on('delete_admin', admins(false));
    on('leave_group', (d) => inGroup(d.group_id, (g) => {
      g.memberIds.delete(uid);
      g.removedIds.add(uid);
      if (g.owner === uid && g.memberIds.size) g.owner = [...g.memberIds][0];
      groupUpdate(g, { pull_all: [uid], owner_uin: g.owner });
      return ok();
    }));
    const removeGroup = (g, event, payload) => {
      toGroup(g, event, payload);
      groups.delete(g.id);
      for (const [id, m] of messages) if (m.group_id === String(g.id)) messages.delete(id);
    };
    on('delete_group', (d) => inGroup(d.group_id, (g) => {
      if (g.owner !== uid) return fail(403, 'Only the owner deletes the group');
      removeGroup(g, 'delete_group', { group_id: String(g.id) });
      return ok();
    }));
    on('delete_conversation', (d) => inGroup(d.group_id, (g) => {
      visible(g).forEach((m) => m.deleted_uins.push(uid));
      return ok();
    }));
    const toggle = (set, add) => (d) => inGroup(d.group_id, (g) => {
      if (add) g[set].add(uid); else g[set].delete(uid);
      touch(g);
      return ok();
    });
    on('pin_group', toggle('pinned', true));
    on('unpin_group', toggle('pinned', false));
    on('mute_group', toggle('muted', true));
    on('unmute_group', toggle('muted', false));
    on('move_members', (d) => inGroup(d.src_group_id, (src) => inGroup(d.dst_group_id, (dst) => {
      const id = num(d.uin);
      if (!src.memberIds.has(id)) return fail(404, 'Not a member of the source group');
      src.memberIds.delete(id);
      dst.memberIds.add(id);
      groupUpdate(src, { pull_all: [id] });
      groupUpdate(dst, { push_all: [id] });
      return ok();
    })));
    const block = (add) => (d) => inGroup(d.group_id, (g) => {
      const id = num(d.blocked_uin);
      if (add) g.blocked.add(id); else g.blocked.delete(id);
      groupUpdate(g, add ? { blocked_all: [id] } : { unblocked_all: [id] });
      return ok();
    });
    on('block_user', block(true));
    on('unblock_user', block(false));
    on('block_list', () => ok({
      blocks: [...groups.values()].filter((g) => g.memberIds.has(uid))
        .flatMap((g) => [...g.blocked].filter((id) => id !== uid).map((id) => ({ uin: String(id), group_id: String(g.id) }))),
    }));
    const linkOf = (g) => [...links].find(([, id]) => id === g.id);
    on('create_deep_link', (d) => inGroup(d.group_id, (g) => {
      // Each creation makes a new token; the old one stops working.
      const old = linkOf(g);
      if (old) links.delete(old[0]);
      const token = `${g.id}-${Math.random().toString(36).slice(2)}`;
      links.set(token, g.id);
      return ok({ link: token });
    }));
    on('get_deep_link', (d) => inGroup(d.group_id, (g) => (linkOf(g) ? ok({ link: linkOf(g)[0] }) : fail(404, 'No link'))));
    on('disable_deep_link', (d) => (links.delete(d.token) ? ok() : fail(404, 'No link')));
    on('join_group_link', (d) => {
      const g = groups.get(links.get(d.token));
      if (!g) return fail(404, 'No link');
      if (!g.memberIds.has(uid)) {
        g.memberIds.add(uid);
        groupUpdate(g, { push_all: [uid] });
      }
      return ok({ group: g.group });
    });

    // --- secret chats
    const secret = (d, groupId) => ({
      group_id: groupId, uin: uid, device_id: d.device_id, identity_key: d.identity_key, base_key: d.base_key,
      one_time_pre_key: d.one_time_pre_key,
    });
    on('start_secret_chat', (d) => {
      const other = num(d.receiver_uin);
      if (!users.has(other)) return fail(404, 'No such user');
      const g = newGroup(SECRET, uid, [other], null, null);
      g.secrets = [secret(d, g.id)];
      touch(g);
      toUsers([other], 'start_secret_chat', secret(d, g.id));
      return ok({ group: g.group });
    });
    on('accept_secret_chat', (d) => inGroup(d.group_id, (g) => {
      g.secrets = [...(g.secrets || []).filter((s) => s.uin !== uid), secret(d, g.id)];
      touch(g);
      toGroup(g, 'accept_secret_chat', secret(d, g.id));
      return ok({ group: g.group });
    }));
    on('delete_secret_chat', (d) => inGroup(d.group_id, (g) => {
      removeGroup(g, 'delete_secret_chat', g.group);
      return ok();
    }));

    // --- live location
    on('start_live_location', (d) => inGroup(d.group_id, (g) => {
      const at = stamp();
      const m = {
        message_id: String(seq.message++), group_id: String(g.id), sender_uin: String(uid), type: LIVE_LOCATION,
        created_at: String(stamp()), updated_at: String(stamp()), order_id: seq.message, status: 1,
        // A type-15 message's attachments are the live location itself (the app reads them as NeLiveLocation).
        attachments: JSON.stringify({ ...d, status: 1, started_at: String(at), ended_at: String(at + num(d.duration) * 1000) }),
        received_uins: [], seen_uins: [], deleted_uins: [],
      };
      messages.set(m.message_id, m);
      g.lastMessage = m;
      touch(g);
      toGroup(g, 'new_message', m);
      // A running SOS live location is the group's last_sos_messages (Group.lastSosMessages).
      if (d.is_sos) {
        g.sos = [...(g.sos || []), { message_id: m.message_id, request_uin: String(uid) }];
        groupUpdate(g, { last_sos_messages: g.sos });
      }
      return ok({ message: m });
    }));
    const moveLocation = (d, status) => {
      const m = messages.get(String(d.message_id));
      const g = m && groups.get(num(m.group_id));
      if (!g || m.sender_uin !== String(uid)) return null;
      m.attachments = JSON.stringify({ ...JSON.parse(m.attachments || '{}'), ...d, status });
      m.updated_at = String(stamp());
      toGroup(g, 'live_location', m);
      return m;
    };
    on('update_live_location', (d) => ok({ messages: (d.live_locations || []).map((l) => moveLocation(l, 1)).filter(Boolean) }));
    on('stop_live_location', (d) => {
      const m = moveLocation(d, 2);
      const g = m && groups.get(num(m.group_id));
      if (g && (g.sos || []).some((s) => s.message_id === m.message_id)) {
        g.sos = g.sos.filter((s) => s.message_id !== m.message_id);
        groupUpdate(g, { last_sos_messages: g.sos });
      }
      return m ? ok({ message: m }) : fail(404, 'No such live location');
    });

    // --- events and 1-1 calls
    on('send_event', (d) => inGroup(d.group_id, (g) => {
      const e = { ...d, sender_uin: String(uid), receiver_uin: d.receiver_uin ? String(d.receiver_uin) : '' };
      if (d.receiver_uin) toUsers([num(d.receiver_uin)], 'event', e); else toGroup(g, 'event', e);
      return ok();
    }));
    on('request_event', (d) => inGroup(d.group_id, (g) => {
      toGroup(g, 'event', { ...d, sender_uin: String(uid) });
      return ok();
    }));
    on('create_call', (d) => inGroup(d.group_id, (g) => {
      const call = {
        call_id: String(seq.call++), group_id: String(g.id), call_type: 1, media_type: d.media_type, call_status: 1,
        caller_uin: String(uid), callee_uins: (d.callee_uins || []).map(String), accepted_uins: [],
        started_at: String(Math.floor(stamp() / 1000)), group_name: g.name, group_type: g.type, sender_uin: String(uid),
        sender_name: me.full_name, sender_avatar: me.profile_url,
      };
      calls.set(call.call_id, call);
      toUsers(call.callee_uins.map(num), 'create_call', call);
      return ok({ call });
    }));
    // The other side of a call: the callees for the caller, the caller (and other callees) for a callee.
    const others = (call) => [call.caller_uin, ...call.callee_uins].map(num).filter((id) => id !== uid);
    const inCall = (id, fn) => {
      const call = callOf(id);
      if (!call || ![call.caller_uin, ...call.callee_uins].includes(String(uid))) return fail(404, 'No such call');
      return fn(call);
    };
    on('check_call', (d) => inCall(d.call_id, (call) => ok({ status: call.call_status })));
    on('event_call', (d) => inCall(d.call_id, (call) => {
      toUsers(others(call), 'event', { type: d.event, sender_uin: String(uid), group_id: call.group_id, call_id: call.call_id });
      return ok();
    }));
    on('answer_call', (d) => inCall(d.call_id, (call) => {
      if (d.answer === 1 && !call.accepted_uins.includes(String(uid))) {
        // The caller counts as having answered its own call once someone picks up.
        if (!call.accepted_uins.length) call.accepted_uins.push(call.caller_uin);
        call.accepted_uins.push(String(uid));
        call.accepted_at = String(stamp());
      }
      toUsers(others(call), 'answer_call', { answer: d.answer, call_id: call.call_id, callee_uin: String(uid), group_id: call.group_id });
      return ok();
    }));
    const relay = (event, fields) => (d) => inCall(d.call_id, (call) => {
      const to = num(d.receiver_uin);
      if (!others(call).includes(to)) return fail(404, 'Not in this call');
      const out = { call_id: call.call_id, group_id: call.group_id, sender_uin: String(uid), receiver_uin: String(to) };
      fields.forEach((f) => { out[f] = d[f]; });
      toUsers([to], event, out);
      return ok();
    });
    on('ice_sdp', relay('ice_sdp', ['sdp', 'type']));
    on('ice_candidate', relay('ice_candidate', ['candidate', 'sdp_mid', 'sdp_mline_index']));
    on('stop_call', (d) => inCall(d.call_id, (call) => {
      calls.delete(call.call_id);
      toUsers(others(call), 'stop_call', { call_id: call.call_id, uin: String(uid), group_id: call.group_id });
      addCallLog({
        group_id: num(call.group_id), media_type: call.media_type, caller_uin: num(call.caller_uin),
        callee_uins: call.callee_uins.map(num), accepted_uins: call.accepted_uins.map(num),
        started_at: num(call.started_at), stopped_at: stamp(), accepted_at: call.accepted_at ? num(call.accepted_at) : 0,
      });
      return ok();
    }));

    // --- group calls
    const inGroupCall = (d, fn) => inGroup(d.group_id, (g) => {
      const gc = groupCalls.get(String(d.message_id));
      if (!gc || gc.group_id !== String(g.id)) return fail(404, 'No such group call');
      return fn(gc, g);
    });
    const stopGroupCall = (gc, g) => {
      groupCalls.delete(gc.message_id);
      emitTo(g.memberIds, 'stop_group_call', { groupcall_id: gc.groupcall_id, group_id: gc.group_id, message_id: gc.message_id });
      addCallLog({
        group_id: g.id, media_type: gc.type, caller_uin: num(gc.creator_uin), callee_uins: gc.invited_uins.map(num),
        accepted_uins: gc.joined_uins.map(num), started_at: gc.created_at, stopped_at: stamp(),
      });
    };
    on('create_group_call', (d) => inGroup(d.group_id, (g) => {
      const existing = [...groupCalls.values()].find((x) => x.group_id === String(g.id));
      if (existing) return ok({ groupcall: existing });
      const gc = {
        groupcall_id: String(seq.call++), message_id: String(seq.message++), group_id: String(g.id), type: d.type,
        status: 1, sender_uin: String(uid), creator_uin: String(uid), created_at: stamp(),
        invited_uins: [], joined_uins: [],
      };
      groupCalls.set(gc.message_id, gc);
      return ok({ groupcall: gc });
    }));
    const joinedJson = (gc) => ({
      groupcall_id: gc.groupcall_id, group_id: gc.group_id, message_id: gc.message_id, creator_uin: gc.creator_uin,
      joined_uins: gc.joined_uins,
    });
    on('join_group_call', (d) => inGroupCall(d, (gc, g) => {
      if (!gc.joined_uins.includes(String(uid))) gc.joined_uins.push(String(uid));
      gc.pings = { ...gc.pings, [uid]: stamp() };
      toGroup(g, 'join_group_call', joinedJson(gc));
      return ok({ jwt_token: `${gc.groupcall_id}.${uid}`, message_id: gc.message_id, group_id: gc.group_id });
    }));
    on('invite_group_call', (d) => inGroupCall(d, (gc, g) => {
      const id = num(d.invited_uin);
      if (!g.memberIds.has(id)) return fail(404, 'Not a member of this group');
      if (!gc.invited_uins.includes(String(id))) gc.invited_uins.push(String(id));
      toUsers([id], 'invite_group_call', {
        groupcall_id: gc.groupcall_id, group_id: gc.group_id, message_id: gc.message_id, sender_uin: String(uid),
        invited_uin: String(id), type: gc.type,
      });
      return ok();
    }));
    on('ping_group_call', (d) => inGroupCall(d, (gc) => {
      gc.pings = { ...gc.pings, [uid]: stamp() };
      return ok();
    }));
    on('leave_group_call', (d) => inGroupCall(d, (gc, g) => {
      gc.joined_uins = gc.joined_uins.filter((id) => id !== String(uid));
      if (gc.joined_uins.length) toGroup(g, 'join_group_call', joinedJson(gc)); else stopGroupCall(gc, g);
      return ok();
    }));
    on('check_group_call_status', (d) => inGroup(d.group_id, () => ok({ status: groupCalls.has(String(d.message_id)) ? 1 : 0 })));
  });
};
